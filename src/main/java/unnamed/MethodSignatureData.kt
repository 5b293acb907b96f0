/*
 * Holds a method signature's return type, value and type parameters and errors, with equality,
 * hashing and text that also account for a receiver type fixed at null and stable parameter names
 * fixed at false.
 */
package unnamed

data class MethodSignatureData (
    val returnType: SignatureType,
    val valueParameters: List<Any>,
    val typeParameters: ArrayList<Any>,
    val errors: List<Any>
) {
    /**
     * Identity short-circuits to true; otherwise all four stored fields must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is MethodSignatureData) {
                if (returnType == other.returnType && valueParameters == other.valueParameters &&
                    typeParameters == other.typeParameters && errors == other.errors) {
                    return true
                }
            }
            return false
        }
        return true
    }

    // Keeps the hash slots of the constant receiverType (null) and hasStableParameterNames (false)
    override fun hashCode(): Int {
        // 961 is 31 squared: one factor for the return type's own step and one for the null
        // receiver slot, which adds zero.
        val withReturnType = returnType.hashCode() * 961
        val withValueParameters = HashCodes.addHash(valueParameters, withReturnType, 31)
        val withTypeParameters =
            DataClassSupport.addBooleanHash((typeParameters.hashCode() + withValueParameters) * 31, 31, false)
        return errors.hashCode() + withTypeParameters
    }

    /**
     * The fixed receiver and parameter-name values are printed literally in their field positions.
     */
    override fun toString(): String = DataClassSupport.appendClosing(
        StringBuilder("MethodSignatureData(returnType=").append(returnType)
            .append(", receiverType=null, valueParameters=").append(valueParameters)
            .append(", typeParameters=").append(typeParameters)
            .append(", hasStableParameterNames=false, errors="),
        errors,
        ')'
    )
}
