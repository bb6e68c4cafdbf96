/*
 * Two constants whose order must match the entries of the spinner array.
 */
package model

/** In the order of the gender spinner's array (R.array.gender): position i is values()[i]. */
enum class Gender {
    MALE,
    FEMALE
}
