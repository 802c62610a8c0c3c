/*
 * Holds one visitor identifier: a cleaned, non-empty type, its value and an auth state that starts
 * at 1.
 */
package app.target;

public final class VisitorId {
    public int authState = 1;
    public final String idType;
    public String idValue;

    public VisitorId(String idType, String idValue, int authState) {
        String cleanedType = Utils.cleanKey(idType);
        // The check runs after cleaning, so the stored type is always the cleaned form.
        if (cleanedType == null || cleanedType.length() == 0) {
            throw new IllegalStateException("idType must not be null/empty");
        }
        this.idType = cleanedType;
        this.idValue = idValue;
        this.authState = authState;
    }
}
