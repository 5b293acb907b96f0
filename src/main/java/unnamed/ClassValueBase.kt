package unnamed

/** A constant value of the metadata model (see KClassValue). */
abstract class ClassValueBase
