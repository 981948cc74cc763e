/*
 * Declares the callbacks a discovery presenter uses to drive its screen: loading, error messages,
 * the section list and the content type.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;

public interface DiscoveryView extends LoadingErrorView {

    void showLoading3();

    void showErrorMessage(int stringRes);

    public void showSections(ArrayList<SectionItem> list);

    void setContentType(ContentType contentType);
}
