package app.transition;

/**
 * Below API 29: transition alpha through ViewUtilsApi19, the rest through the ViewUtilsImpl
 * fallbacks.
 */
class ViewUtilsImplLegacy extends ViewUtilsApi19 {
}
