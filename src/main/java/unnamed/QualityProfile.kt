/*
 * Defines three performance classes and a result that pairs one of them with hardware info.
 */
package unnamed

/** Device performance class. */
enum class QualityProfile { LOW, MEDIUM, HIGH }

class QualityDetectionResult(val profile: QualityProfile, val hardwareInfo: HardwareInfo)
