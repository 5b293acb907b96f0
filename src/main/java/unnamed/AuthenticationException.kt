/*
 * Error whose message embeds the given info describing the authentication failure.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class AuthenticationException(info: String, status: Int) :
    CodedException("Could not authenticate the user: $info", null)
