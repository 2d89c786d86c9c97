/*
 * Lets a signed-in user submit a payment transaction ID and an account number, stored under
 * trxIDTable in the Firebase Realtime Database. Submitting validates both fields, sets
 * isSubmitting and, two seconds later, queries the table for a record with the same trxId.
 * TrxIdValueListener refuses the submission if such a record exists and otherwise pushes a new
 * one. TrxIdChildListener, attached from onStart to onStop, shows the success dialog when a child
 * is added while isSubmitting is set. isSubmitting is shared by both listeners and the back
 * handler, and only clearFields resets it.
 */
package com.alrilia.railojatri.views.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.alrilia.progressbutton.ProgressButton
import com.alrilia.railojatri.R
import com.alrilia.railojatri.auth.FirebaseAuthManager
import com.alrilia.railojatri.config.BkashTrxModel
import com.alrilia.railojatri.dialog.DialogHelper
import com.alrilia.railojatri.prefs.LocationTrackerPrefs
import com.alrilia.railojatri.utils.AppUtils

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Timer
import java.util.TimerTask

class BKashPaymentActivity : AppCompatActivity() {
    /**
     * Set in onCreate to the trxIDTable node; every query and write goes through it, and while it
     * is null the safe calls skip them.
     */
    private var trxReference: DatabaseReference? = null
    /**
     * Reset in onStart, so the payment link opens at most once each time the activity becomes
     * visible.
     */
    private var isPaymentLinkOpened = false
    /**
     * True from a valid submission until clearFields runs; it blocks back navigation and gates the
     * success dialog.
     */
    private var isSubmitting = false
    /**
     * Holds the submitted values so that the value listener, which runs later, can build the
     * record from them.
     */
    private var trxId = ""
    private var accountNumber = ""

    private inner class TrxIdValueListener : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {}
        /**
         * A snapshot that exists means some record already has this trxId, so the submission is
         * refused and the form is cleared. Otherwise a new push key names the record, which
         * updateChildren writes at path /key. That write is what fires onChildAdded on the child
         * listener.
         */
        override fun onDataChange(snapshot: DataSnapshot) {
            // Dialogs and view updates are dispatched to the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                if (snapshot.exists()) {
                    clearFields()
                    findViewById<ProgressButton>(R.id.btnSubmit).stopProgress()
                    DialogHelper.INSTANCE.showTwoButtonDialog(
                        this@BKashPaymentActivity,
                        getString(R.string.error),
                        SpannableString(getString(R.string.error_invalid_trx_id)),
                        "Ok", null, "Cancel", null, false, false, View.GONE
                    ).show()
                } else {
                    val key = trxReference?.push()?.key
                    if (key != null) {
                        val firebaseUser = authManager.getCurrentUser()
                        val userId: String? = firebaseUser?.uid
                        // A missing or blank user id stops the submission without writing,
                        // clearing the form and stopping the progress.
                        if (userId.isNullOrBlank()) {
                            AppUtils.logDebug(
                                "[BkashPaymentActivity]",
                                "Auth user id is NULL or Blank"
                            )
                            clearFields()
                            findViewById<ProgressButton>(R.id.btnSubmit).stopProgress()
                        } else {
                            val post = BkashTrxModel(key, userId, trxId, accountNumber)
                            val childUpdates = HashMap<String, Any>()
                            childUpdates["/$key"] = post.toMap()
                            trxReference?.updateChildren(childUpdates)
                        }
                    } else {
                        AppUtils.logDebug(
                            "[BkashPaymentActivity]",
                            "Couldn't get push key for TrxID"
                        )
                        clearFields()
                        findViewById<ProgressButton>(R.id.btnSubmit).stopProgress()
                    }
                }
            }
            // Detaches itself after handling its single result.
            trxReference?.removeEventListener(this)
        }
    }

    private inner class TrxIdChildListener : ChildEventListener {
        override fun onCancelled(error: DatabaseError) {
            AppUtils.logDebug("[BkashPaymentActivity]", "onCancelled")
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            AppUtils.logDebug("[BkashPaymentActivity]", "onChildChanged")
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            AppUtils.logDebug("[BkashPaymentActivity]", "onChildMoved")
        }

        /**
         * Firebase calls this once for every existing child when the listener is attached, and
         * again for each new child. The isSubmitting check limits the success dialog to additions
         * that arrive while a submission is pending.
         */
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            AppUtils.logDebug("[BkashPaymentActivity]", "onChildAdded ${snapshot.key}")
            if (isSubmitting) {
                showSuccessDialog()
                clearFields()
                findViewById<ProgressButton>(R.id.btnSubmit).completeProgress()
            }
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            AppUtils.logDebug("[BkashPaymentActivity]", "onChildRemoved")
        }
    }

    @Inject
    lateinit var firebaseDatabase: FirebaseDatabase
    @Inject
    lateinit var authManager: FirebaseAuthManager
    private val trxIdValueListener: TrxIdValueListener = TrxIdValueListener()
    private val trxIdChildListener: TrxIdChildListener = TrxIdChildListener()
    private fun onPaymentLinkClick(v: View?) {
        // Reads the link from preferences; a blank link, or a link already opened since onStart,
        // does nothing.
        val paymentLink = LocationTrackerPrefs.companion.getString(
            this,
            "Property_bKash_payment_link", ""
        )
        if (!isPaymentLinkOpened && !paymentLink.isBlank()) {
            isPaymentLinkOpened = true
            AppUtils.openInCustomTab(this, paymentLink)
        }
    }

    private fun goToLogin() {
        // Finishes this screen before starting login, so leaving login does not return here.
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun styleSubmitButton(button: ProgressButton, label: String) {
        button.setButtonTextSize(AppUtils.dpToPx(resources.getInteger(R.integer.default_textinputedittext_size).toFloat(), resources))
        button.setAnimationDuration(500)
        button.setButtonBackgroundColorCompleted(R.color.colorAccent)
        button.setButtonBackgroundColorNormal(R.color.default_btn_normal)
        button.setButtonText(label)
        button.setCornerRadius(20f)
        button.setButtonTextColor(Color.WHITE)
        button.setProgressColor(android.R.color.white)
        button.setTextAllCaps(true)
    }

    private fun showSuccessDialog() {
        // Ok finishes the activity; Cancel has no action attached.
        DialogHelper.INSTANCE.showTwoButtonDialog(
            this,
            getString(R.string.label_success),
            SpannableString(getString(R.string.trx_id_submit_success_message)),
            "Ok", { finish() }, "Cancel", null, false, false, View.GONE
        ).show()
    }

    private fun submitTrxId() {
        trxId = findViewById<TextInputEditText>(R.id.etTrxId).text.toString()
        // A trxId shorter than five characters (for example "AB12"), or an account number shorter
        // than four (for example "123"), sets an error on that field and stops the button. A blank
        // value of enough length, such as five spaces, is also rejected. In every such case
        // isSubmitting stays false.
        if (trxId.isBlank() || trxId.length < 5) {
            findViewById<TextInputEditText>(R.id.etTrxId).error = getString(R.string.error_invalid_trx_id)
            findViewById<ProgressButton>(R.id.btnSubmit).stopProgress()
            return
        }
        accountNumber = findViewById<TextInputEditText>(R.id.etAccountNumber).text.toString()
        if (accountNumber.isBlank() || accountNumber.length < 4) {
            findViewById<TextInputEditText>(R.id.etAccountNumber).error = getString(R.string.error_invalid_number)
            findViewById<ProgressButton>(R.id.btnSubmit).stopProgress()
            return
        }
        // Sign in if user is not signed in.
        if (!authManager.isSignedIn()) {
            goToLogin()
            return
        }
        // Progress and isSubmitting are set only after every check has passed.
        findViewById<ProgressButton>(R.id.btnSubmit).startProgress()
        isSubmitting = true
        // The duplicate check runs on a timer thread 2000 ms later, and its result arrives in
        // TrxIdValueListener.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                trxReference?.orderByChild("trxId")?.equalTo(
                    trxId)?.addListenerForSingleValueEvent(trxIdValueListener)
            }
        }, 2000)
    }

    private fun clearFields() {
        // Resets the stored values, both inputs and isSubmitting, ending a submission whichever
        // way it finished.
        trxId = ""
        accountNumber = ""
        findViewById<TextInputEditText>(R.id.etTrxId).setText("")
        findViewById<TextInputEditText>(R.id.etAccountNumber).setText("")
        isSubmitting = false
    }

    private fun onSubmitClick(button: ProgressButton) {
        submitTrxId()
    }

    override fun onBackPressed() {
        // Back is ignored while a submission is pending.
        if (!isSubmitting) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes every use of firebaseDatabase and authManager.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bkash_payment)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "bKash Payment"
        // Submit clicks go to onSubmitClick, which ignores the button argument and calls
        // submitTrxId.
        val submitButton = findViewById<ProgressButton>(R.id.btnSubmit)
        submitButton.setProgressButtonClickListener { button -> onSubmitClick(button) }
        styleSubmitButton(submitButton, getString(R.string.label_verify_payment))
        trxReference = firebaseDatabase.reference.child("trxIDTable")
        findViewById<MaterialButton>(R.id.btnPaymentLink)
            .setOnClickListener { v -> onPaymentLinkClick(v) }
    }

    override fun onStart() {
        super.onStart()
        AppUtils.logDebug("[BkashPaymentActivity]", "Is user signed in : ${authManager.isSignedIn()}")
        isPaymentLinkOpened = false
        // Attached on every start and removed in onStop, so the listener is active only while the
        // activity is visible.
        trxReference?.addChildEventListener(trxIdChildListener)
        // A signed-out user is sent to login each time the screen becomes visible.
        if (!authManager.isSignedIn()) {
            goToLogin()
        }
    }

    override fun onStop() {
        super.onStop()
        trxReference?.removeEventListener(trxIdChildListener)
    }
}
