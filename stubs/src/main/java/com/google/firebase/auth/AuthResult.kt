// Stand-in for Firebase Authentication's AuthResult: the user that a sign-in gave.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
