package legal

/** The terms and conditions screen's view model under the name the analytics screen map keys it by. */
typealias TermsConditions = legalterms.LegalTermsViewModel
