/*
 * Computes a ticket refund estimate from a journey date, time, coach class, passenger count and
 * base fare, and shows it in a dialog. onCreate sets up the toolbar and spinners, attaches the
 * date and time input watchers, and wires the calculate button to calculateRefund. The spinner
 * listeners keep coachClass and passengerCount in fields, and calculateRefund reads these along
 * with the text fields. It stops at the first invalid input and marks that field with an error.
 * The whole hours left before departure pick a deduction tier, and the refund is the base fare
 * minus that deduction, with the amount shown in red bold.
 */
package com.alrilia.railojatri.views.activities

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alrilia.railojatri.R
import com.alrilia.railojatri.catalog.TrainCatalog
import com.alrilia.railojatri.config.Ticket
import com.alrilia.railojatri.config.Ticket.TicketType
import com.alrilia.railojatri.adapter.TicketArrayAdapter
import com.alrilia.railojatri.dialog.DialogHelper
import com.alrilia.railojatri.util.DateInputWatcher
import com.alrilia.railojatri.util.TimeInputWatcher
import kotlinx.android.synthetic.main.activity_refund_calculator.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class RefundCalculatorActivity : AppCompatActivity() {
    /**
     * Holds the passenger spinner's selected position; position 0 is the prompt row, so 0 means no
     * count was chosen and blocks the calculation.
     */
    private var passengerCount = 0
    private val dateFormat = SimpleDateFormat(
        "dd/MM/yyyy",
        Locale.US
    )
    private val timeFormat = SimpleDateFormat(
        "HH:mm",
        Locale.US
    )
    /**
     * Set by the coach class spinner listener; while it stays UNDEFINED the calculation is
     * refused.
     */
    private var coachClass: TicketType = TicketType.UNDEFINED

    private fun calculateRefund() {
        // The current moment; both parsed values start as clones of it, and the departure is
        // measured against it.
        val c = Calendar.getInstance()
        /*
         * Getting Journey Date
         * */
        val dt = c.clone() as Calendar
        try {
            // A null parse result keeps the cloned current time, while an unparseable string
            // throws and ends the calculation with an error on the field.
            dt.time = dateFormat.parse(etJourneyDate.text.toString()) ?: dt.time
        } catch (e: Exception) {
            etJourneyDate.error = "Invalid Date"
            return
        }
        /*
         * Getting Journey Time
         * */
        val tm = c.clone() as Calendar
        try {
            tm.time = timeFormat.parse(etJourneyTime.text.toString()) ?: tm.time
        } catch (e: Exception) {
            etJourneyTime.error = "Invalid Time"
            return
        }
        /*
        * Getting Coach Class
        * */if (Ticket.TicketType.UNDEFINED === coachClass) {
            // The error goes on the spinner's selected row view, because the spinner itself has no
            // error text.
            val tvSpinner = spinnerCoachClass.selectedView as TextView
            tvSpinner.error = "Invalid option"
            return
        }
        /*
         * Getting Passenger Count
         * */
        if (passengerCount == 0) {
            val tvSpinner = spinnerPassengers.selectedView as TextView
            tvSpinner.error = "Invalid option"
            return
        }
        /*
         * Fare Field Validation
         * */

        val baseFare: Int
        baseFare = try {
            etFare.text.toString().toInt()
        } catch (e: Exception) {
            etFare.error = "Invalid Fare"
            return
        }
        // Copies only the hour and minute of the parsed time into the journey date; seconds stay
        // zero from the date parse, so dt is the departure at HH:mm:00.
        dt[Calendar.HOUR_OF_DAY] = tm[Calendar.HOUR_OF_DAY]
        dt[Calendar.MINUTE] = tm[Calendar.MINUTE]
        val diff = dt.timeInMillis - c.timeInMillis
        val res: SpannableString
        val msg = "Your refund amount is"
        val dlgTitle: String
        var isError: Boolean
        // A departure already in the past ends in an error dialog instead of a refund.
        if (diff < 0L) {
            dlgTitle = getString(R.string.error)
            res = SpannableString(getString(R.string.error_journey_date_earlier_than_current))
            isError = true
        } else {
            val diffHr: Long = TimeUnit.MILLISECONDS.toHours(diff)
            val deduction: Double
            // Tiers by whole hours left, since toHours truncates: 48 or more charges a flat fee
            // per passenger by class, 24–47 deducts 25% of the fare, 12–23 deducts 50%, 6–11
            // deducts 75%, and under 6 deducts the whole fare. Example: 30 hours left with fare
            // 500 deducts 125 and refunds 375; 50 hours left, AC, 2 passengers and fare 1000
            // deducts 80 and refunds 920.
            deduction = if (48 <= diffHr && diffHr <= Int.MAX_VALUE) {
                val refundCharge: Int = when (coachClass) {
                    TicketType.AC -> 40
                    TicketType.FIRST -> 30
                    TicketType.NON_AC -> 25
                    TicketType.UNDEFINED -> 0
                }
                (passengerCount * refundCharge).toDouble()
            } else if (24 <= diffHr && diffHr < 48) {
                baseFare * (25.0 / 100)
            } else if (12 <= diffHr && diffHr < 24) {
                baseFare * (50.0 / 100)
            } else if (6 <= diffHr && diffHr < 12) {
                baseFare * (75.0 / 100)
            } else {
                baseFare.toDouble()
            }
            // toInt drops any fraction, so fare 333 in the 24–47 hour tier gives 333 − 83.25 =
            // 249.75, shown as 249.
            val refundAmount = (baseFare - deduction).toInt()
            isError = false
            val resultText = "$msg $refundAmount taka."
            res = SpannableString(resultText)
            val color = ContextCompat.getColor(this, R.color.red)
            // The span starts just after the message and its space and ends before the 6-character
            // " taka." suffix, so it covers only the amount; for 375 the text is 31 characters
            // long and the span runs from 22 to 25.
            res.setSpan(
                ForegroundColorSpan(color), msg.length + 1, resultText.length - 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            res.setSpan(
                StyleSpan(Typeface.BOLD),
                msg.length + 1,
                resultText.length - 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dlgTitle = getString(R.string.label_result)
        }
        // Both branches pass the same arguments except for one boolean, which is true only for the
        // past-date error.
        val resDlg = if (isError) DialogHelper.INSTANCE
            .showTwoButtonDialog(
                this,
                dlgTitle, res, "Ok", null, "Cancel", null, true, false, View.GONE
            )
        else DialogHelper.INSTANCE
            .showTwoButtonDialog(
                this,
                dlgTitle, res, "Ok", null, "Cancel", null, false, false, View.GONE
            )
        resDlg.show()
    }

    private fun setupSpinners() {
        val coachClasses: ArrayList<Ticket> = TrainCatalog.INSTANCE.ticketClasses()
        val coachClassAdapter = TicketArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item, coachClasses
        )
        spinnerCoachClass.setAdapter(coachClassAdapter)
        spinnerCoachClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val ticket = coachClassAdapter.getItem(position)
                // A null item falls back to UNDEFINED, which calculateRefund rejects.
                coachClass =
                    ticket?.type ?: TicketType.UNDEFINED
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        /*
        * Populate passenger count spinner
        * */
        val passengerArr =
            listOf("Select Passengers", "1", "2", "3", "4")
        val passengerAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item, passengerArr
        )
        spinnerPassengers.setAdapter(passengerAdapter)
        spinnerPassengers.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position is used directly as the count, which works because the labels
                    // at positions 1 to 4 read "1" to "4".
                    passengerCount = position
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_calculator)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Refund Calculator"
        toolbar.setTitleTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.white
            )
        )
        setupSpinners()

        DateInputWatcher(etJourneyDate)
        TimeInputWatcher(etJourneyTime)
        btnCalculate.setOnClickListener { calculateRefund() }
    }
}
