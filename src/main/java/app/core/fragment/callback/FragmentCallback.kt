package app.core.fragment.callback

/**
 * Marks a fragment that loads its content in pieces for its host (the home feed's fragments,
 * HomeBaseFragment). It declares no members of its own.
 */
interface FragmentCallback
