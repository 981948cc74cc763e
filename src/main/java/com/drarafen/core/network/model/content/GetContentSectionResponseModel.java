/*
 * One content section response, built empty by passing nulls and mask 3 to the section container
 * constructor.
 */
package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.SectionContainerNetworkModel;

public final class GetContentSectionResponseModel extends SectionContainerNetworkModel {
    public GetContentSectionResponseModel() {
        super(null, null, 3);
    }
}
