package com.alrilia.railojatri.utils;

import com.alrilia.railojatri.core.Result;
import com.alrilia.railojatri.core.Result.Feedback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    public static final TimeUtils instance = new TimeUtils();


    private TimeUtils() { }

    /**
     * Formats fromMillis - toMillis as "Xh Ym", adding 24h to negatives, so -22h reads "2h 0m". A
     * toMillis of 0 or less gives "Undefined".
     */
    private final Result<Feedback> durationBetween(final long fromMillis, final long toMillis) {
        String duration;
        String hoursText;
        if (toMillis > 0L) {
            long diff = fromMillis - toMillis;
            if (diff < 0L) {
                diff += TimeUnit.HOURS.toMillis(24L);
            }

            long hru = TimeUnit.MILLISECONDS.toHours(diff);
            long mnu = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hru));
            byte hoursPerDay = 24;
            byte minutesPerHour = 60;
            if (hru >= (long)hoursPerDay) {
                hru -= (long)hoursPerDay;
            }

            if (mnu >= (long)minutesPerHour) {
                mnu -= (long)minutesPerHour;
            }

            hoursText = String.valueOf(hru);
            duration = hoursText + "h " + mnu + "m";
        } else {
            duration = "Undefined";
        }

        return new Result.Success<>(new Feedback("", duration));
    }

    /**
     * Null, empty or unparseable input gives null. Parsing is lenient, so 25:00 rolls over rather
     * than failing.
     */
    public final Long parseTime(final Calendar calendar, final String timeStr) {
        if (timeStr != null && timeStr.length() != 0) {
            try {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
                Date parsed = timeFormat.parse(timeStr);
                return parsed != null ? instance.withTimeOfDay(calendar, parsed.getTime()) : null;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Keeps the calendar's date, copies only hour and minute, and clones so the caller's calendar
     * is untouched. Parsing used the default zone, so the calendar should too.
     */
    private final long withTimeOfDay(final Calendar calendar, final long ts) {
        Calendar x = (Calendar)calendar.clone();
        x.setTimeInMillis(ts);
        Calendar y = (Calendar)calendar.clone();
        y.set(11, x.get(11));
        y.set(12, x.get(12));
        y.set(13, 0);
        y.set(14, 0);
        return y.getTimeInMillis();
    }

    public final long previousDay(final long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(5, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * A missing arrival time fails with code 3, and a missing departure reports time since
     * arrival. Times more than 30 minutes ahead move to the previous day: at 00:20, a 23:50
     * departure on the same date counts as 30 minutes ago. Between departure and arrival,
     * inclusive, the delay is "0h 0m".
     */
    public final Result<Feedback> computeDelay(final Calendar calendar, final String depTime, final String arrTime, final long currentMillis) {

        Long dtMillis = null;
        Long at = parseTime(calendar, arrTime);

        if (at == null) {
            return new Result.Failure<>(new Feedback());
        } else {
            long atMillis = at;
            Long dt = parseTime(calendar, depTime);

            if (dt == null) {
                return durationBetween(currentMillis, atMillis);
            } else {
                dtMillis = dt;
                long dtMillis1 = dtMillis;
                long earlyOffset1 = dtMillis - currentMillis;
                if (TimeUnit.MILLISECONDS.toMinutes(earlyOffset1) > 30L) {
                    // departure more than 30 minutes ahead: take it from the previous day
                    dtMillis1 = previousDay(dtMillis1);
                }

                long earlyOffset2 = atMillis - currentMillis;
                if (TimeUnit.MILLISECONDS.toMinutes(earlyOffset2) > 30L) {
                    // arrival more than 30 minutes ahead: take it from the previous day
                    atMillis = previousDay(atMillis);
                }

                if (currentMillis < dtMillis1) {
                    // not Started Yet
                    return durationBetween(dtMillis1, currentMillis);
                } else {
                    boolean running = dtMillis1 <= currentMillis && currentMillis <= atMillis;
                    return (running) ? new Result.Success<>(new Feedback("", "0h 0m")) : durationBetween(currentMillis, atMillis);
                }
            }

        }
    }
}
