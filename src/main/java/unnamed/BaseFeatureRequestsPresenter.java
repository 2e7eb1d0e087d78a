/*
 * Abstract subclass that passes the view, pager and preview flag unchanged to the feature request
 * presenter.
 */
package unnamed;

public abstract class BaseFeatureRequestsPresenter extends FeatureRequestsPresenter {

    public BaseFeatureRequestsPresenter(
            FeatureRequestsContract.ViewContract view,
            FeatureRequestsPager dataSource,
            final boolean isPreview) {
        super(view, dataSource, isPreview);
    }
}
