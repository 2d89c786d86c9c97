/*
 * Turns HH:mm schedule strings into times on a caller-supplied calendar day and reports how far
 * now is from a train's departure or arrival as an "Nh Mm" string. computeDelay parses both times
 * through parseTime and moves either one back a day when it lies more than 30 minutes ahead of
 * now. It then picks between time until departure, zero while now lies between the two, and time
 * since arrival.
 */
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
     * Returns fromMillis minus toMillis, with a day added when the difference is negative.
     * Example: from 01:00 to 23:00 on the same day gives -22h, plus 24h, so "2h 0m". A toMillis of
     * zero or less gives "Undefined", and the result is always a Success.
     */
    private final Result<Feedback> durationBetween(final long fromMillis, final long toMillis) {
        String duration;
        if (toMillis > 0L) {
            long diff = fromMillis - toMillis;
            if (diff < 0L) {
                diff += TimeUnit.HOURS.toMillis(24L);
            }

            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hours));
            byte hoursPerDay = 24;
            byte minutesPerHour = 60;
            // Only one day is removed, so a 25-hour gap reads "1h 0m".
            if (hours >= hoursPerDay) {
                hours -= hoursPerDay;
            }

            if (minutes >= minutesPerHour) {
                minutes -= minutesPerHour;
            }

            duration = hours + "h " + minutes + "m";
        } else {
            duration = "Undefined";
        }

        return new Result.Success<>(new Feedback("", duration));
    }

    /**
     * Returns null for a null or empty string or any parse failure. Otherwise returns the
     * calendar's day at that hour and minute.
     */
    public final Long parseTime(final Calendar calendar, final String timeStr) {
        if (timeStr != null && timeStr.length() != 0) {
            try {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
                Date parsed = timeFormat.parse(timeStr);
                return parsed != null ? withTimeOfDay(calendar, parsed.getTime()) : null;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private final long withTimeOfDay(final Calendar calendar, final long ts) {
        // Works on clones so the caller's calendar is left unchanged, and zeroes seconds and
        // milliseconds. Example: "09:15" gives that day at 09:15:00.000.
        Calendar parsed = (Calendar)calendar.clone();
        parsed.setTimeInMillis(ts);
        Calendar result = (Calendar)calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTimeInMillis();
    }

    public final long previousDay(final long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Steps back one calendar day in the default time zone rather than a fixed 24 hours.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTimeInMillis();
    }

    public final Result<Feedback> computeDelay(final Calendar calendar, final String depTime, final String arrTime, final long currentMillis) {

        Long arrival = parseTime(calendar, arrTime);

        if (arrival == null) {
            return new Result.Failure<>(new Feedback());
        } else {
            long atMillis = arrival;
            Long departure = parseTime(calendar, depTime);

            if (departure == null) {
                return durationBetween(currentMillis, atMillis);
            } else {
                long dtMillis = departure;
                long departureOffset = dtMillis - currentMillis;
                // toMinutes truncates, so an offset of 30 minutes 59 seconds is not shifted.
                if (TimeUnit.MILLISECONDS.toMinutes(departureOffset) > 30L) {
                    // departure more than 30 minutes ahead: take it from the previous day
                    dtMillis = previousDay(dtMillis);
                }

                long arrivalOffset = atMillis - currentMillis;
                if (TimeUnit.MILLISECONDS.toMinutes(arrivalOffset) > 30L) {
                    // arrival more than 30 minutes ahead: take it from the previous day
                    atMillis = previousDay(atMillis);
                }

                // Examples with now at 10:00: a departure of 10:20 gives "0h 20m" until departure.
                // A departure of 09:00 with an arrival of 10:20 gives "0h 0m". A departure of
                // 09:00 with an arrival of 09:40 gives "0h 20m" since arrival.
                if (currentMillis < dtMillis) {
                    // not Started Yet
                    return durationBetween(dtMillis, currentMillis);
                } else {
                    boolean running = dtMillis <= currentMillis && currentMillis <= atMillis;
                    return (running) ? new Result.Success<>(new Feedback("", "0h 0m")) : durationBetween(currentMillis, atMillis);
                }
            }

        }
    }
}
