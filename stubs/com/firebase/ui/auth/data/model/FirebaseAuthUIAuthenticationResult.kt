// Stand-in for FirebaseUI Auth's sign-in result.
package com.firebase.ui.auth.data.model

class FirebaseAuthUIAuthenticationResult(val resultCode: Int)
