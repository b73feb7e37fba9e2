/*
 * Holds a pair of counts, review cards and new cards, with its own string form.
 */
package app.study.dao

data class CardCount(
    val reviewCardNumber: Int,
    val newCardNumber: Int
) {
    override fun toString(): String {
        return "ReviewCardAndNewCardNumber(reviewCardNumber=" + reviewCardNumber + ", newCardNumber=" + newCardNumber + ")"
    }
}
