// Stand-in for expo-local-authentication's options record (only its class is named).
package expo.modules.localauthentication

import expo.modules.kotlin.records.Record

class AuthOptions : Record
