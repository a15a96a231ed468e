package unnamed;

/**
 * The data privacy statement, a page of the server: {baseUrl}/pages/dataPrivacyStatement.
 */
public final class DataPrivacyStatementFragment extends FaqListFragment {
    @Override
    public String getUrl() {
        return ImageUrlHelper.baseUrl + "/pages/dataPrivacyStatement";
    }
}
