package com.nordetor.ser.presentation.components.contextualdialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The contextual menu sheet of an audio, programme or section (save, download, share...). Its
 * entry travels in the "args" argument as a ContextualDialogViewEntry. Members are added as their
 * callers come into the build.
 */
open class ContextualDialogTransition : BottomSheetDialogFragment()
