// Stand-in for Expo modules core's function queues: MAIN runs a module function on the main thread.
package expo.modules.kotlin.functions

enum class Queues { MAIN }
