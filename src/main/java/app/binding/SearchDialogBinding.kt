package app.binding

/** The search dialog's binding under the name the search field's action listeners take it by. */
typealias SearchDialogBinding = com.nordetor.ser.databinding.SearchDialogLayoutBinding
