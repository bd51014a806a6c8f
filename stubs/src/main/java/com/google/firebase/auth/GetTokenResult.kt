// Stand-in for Firebase Authentication's GetTokenResult: the id token that FirebaseUser.getIdToken
// gave.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
