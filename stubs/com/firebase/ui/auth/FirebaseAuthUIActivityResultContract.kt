// Stand-in for FirebaseUI Auth's sign-in contract: it signs the local user in at once, without
// starting any screen.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth

class FirebaseAuthUIActivityResultContract :
    ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {

    override fun createIntent(context: Context, input: Intent) = input

    /**
     * The real contract gives no synchronous result and answers from the sign-in activity.
     */
    override fun getSynchronousResult(context: Context, input: Intent):
            SynchronousResult<FirebaseAuthUIAuthenticationResult> {
        FirebaseAuth.getInstance().setSignedIn(true)
        return SynchronousResult(FirebaseAuthUIAuthenticationResult(Activity.RESULT_OK))
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = FirebaseAuthUIAuthenticationResult(resultCode)
}
