package legal

/** The privacy policy screen's view model under the name the analytics screen map keys it by. */
typealias PrivacyPolicy = app.privacy.PrivacyPolicyViewModel
