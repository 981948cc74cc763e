/*
 * Shows one channel and lets the user follow it, share it, open its report dialog or open its
 * related content. The first attach requests the follow status and related content. Their response
 * handlers store results in viewState and update the view, and every later attach re-renders from
 * viewState alone. Follow and unfollow results change the flag and count locally. Sharing,
 * reporting, opening content and the not-logged-in error go through the parent presenter, cast to
 * ActionPresenter.
 */
package unnamed

import com.drarafen.core.network.model.channel.FollowChannelResponseModel
import com.drarafen.core.network.model.channel.GetChannelFollowStatusResponseModel
import com.drarafen.core.network.model.channel.UnfollowChannelResponseModel
import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.content.GetRelatedContentResponseModel
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

/**
 * viewState.flag is the following state and viewState.offset is the follower count shown.
 */
class ChannelDetailsPresenter: BasePresenter2<ChannelDetailsView, ContentIdList> {

    /**
     * Supplies the id for every request and the title, description, image and fallback text for
     * sharing.
     */
    private val channelDetails: ChannelInfo

    constructor(channelDetails: ChannelInfo): super() {
        this.channelDetails = channelDetails
    }

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getHomePresenter()
    }

    /**
     * Renders only from viewState, so re-attaching shows the kept state without new requests.
     */
    override fun onAttach() {
        view.showChannelDetails(channelDetails)
        view.showFollowState(viewState.flag)
        view.showFollowerCount(viewState.offset)
        view.showContents(viewState.contentIdList)
    }

    /**
     * The tags let onErrorResponse tell these two failures apart.
     */
    override fun onFirstAttach() {
        // The result arrives in onGetChannelFollowStatusResponse, which sets viewState.flag.
        executeCall(ApiClient.instance.channelApi.getChannelFollowStatus(channelDetails.id),
            GetChannelFollowStatusResponseModel::class.java,
            "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST", true
        )
        // Asks only for movie, album and series items of the channel's content ids; the result
        // lands in onGetChannelItems.
        executeCall(ApiClient.instance.contentApi.getRelatedContentList(
            channelDetails.contentIds, true,
            arrayOf("MOVIE", "ALBUM", "SERIES")), GetRelatedContentResponseModel::class.java,
            "TAG_GET_RELATED_CONTENT_REQUEST", true)
    }

    /**
     * An `as` cast, so a parent that is not an ActionPresenter throws ClassCastException here.
     */
    protected fun getHomePresenter(): ActionPresenter {
        return super.getParentPresenter() as ActionPresenter
    }

    fun share() {
        // Tracked before the link is made, so a failed link creation still counts as a share.
        Analytics.trackShare(channelDetails.id, ContentType.CHANNEL)
        val props: ShareableContent = ShareableContent()
            .setCanonicalIdentifier(channelDetails.shareText)
            .setTitle(channelDetails.name)
            .setDescription(channelDetails.aboutInfo)
            .setImageUrl(channelDetails.artworkImageUrl)
            .setIndexMode(ShareableContent.IndexMode.INDEXABLE)
            .setContentType(ShareableContent.IndexMode.INDEXABLE)
        // Default link properties; nothing is set on them.
        val linkProperties: LinkProperties = LinkProperties()

        // The listener shares the returned url only when response is null.
        props.share(App.getInstance(), linkProperties, object : Branch.BranchLinkCreateListener {
            override fun onLinkCreate(url: String?, response: BranchError?) {
                if (response == null) {
                    val presenter = getHomePresenter()
                    presenter.shareContent(url!!)
                } else {
                    // On a link-creation error the channel's shareText is shared in place of a
                    // link.
                    getHomePresenter().shareContent(channelDetails.shareText)
                }
            }
        })

    }

    fun openChannelPage() {
        // Passes the channel id and the channel type name to the parent's report dialog.
        getHomePresenter().openReportDialog(channelDetails.id, ContentType.CHANNEL.typeName)
    }

    fun toggleFollow() {
        // Unfollowing needs no login check. Following without login shows an error instead.
        if (viewState.flag) {
            // No tag is given, so a failure of this call skips the tagged cases in onErrorResponse
            // and reaches the base handler.
            executeCall(ApiClient.instance.channelApi.unfollowChannel(channelDetails.id),
                UnfollowChannelResponseModel::class.java, null, true
            )
            // Logged when the request is sent, not when it succeeds.
            Analytics.logUnfollowChannel(channelDetails.id)
        } else {
            if (UserPreferences.INSTANCE.isLoggedIn()) {
                executeCall(ApiClient.instance.channelApi.followChannel(channelDetails.id),
                    FollowChannelResponseModel::class.java, null, true)
                Analytics.logFollowChannel(channelDetails.id)
            } else {
                // Nothing is sent, so viewState stays unchanged.
                getHomePresenter().showError()
            }
        }
    }

    /**
     * Opens the content with this id through the home presenter.
     */
    fun openContent(id: Long) {
        getHomePresenter().openContent(id)
    }

    @Subscribe
    fun onGetChannelFollowStatusResponse(responseModel: GetChannelFollowStatusResponseModel) {
        // Stores the server's status so later attaches and toggleFollow use it.
        viewState.flag = responseModel.isFollowing
        view.setLoadingVisible(false)
        view.showFollowState(viewState.flag)
    }

    @Subscribe
    fun onFollowChannelResponse(responseModel: FollowChannelResponseModel) {
        // The count is changed locally by one and not fetched again.
        viewState.flag = true
        // For example, a shown count of 41 becomes 42.
        viewState.offset++
        view.setLoadingVisible(false)
        view.showFollowerCount(viewState.offset)
        view.showFollowState(viewState.flag)
    }

    @Subscribe
    fun onUnfollowChannelResponse(responseModel: UnfollowChannelResponseModel) {
        viewState.flag = false
        // For example, 42 becomes 41. There is no lower bound, so the count goes negative if it
        // was already 0.
        viewState.offset--
        view.setLoadingVisible(false)
        view.showFollowerCount(viewState.offset)
        view.showFollowState(viewState.flag)
    }

    @Subscribe
    fun onGetChannelItems(responseModel: GetRelatedContentResponseModel) {
        // Maps each network item to a ContentSummary. Storing the list in viewState lets onAttach
        // show it again without a new request.
        val items = ListUtils.toArrayList(responseModel.map { ContentSummary.Companion.fromNetwork(it) })
        viewState.contentIdList = items
        view.showContents(items)
        view.setLoadingVisible(false)
    }

    @Subscribe
    override fun onErrorResponse(networkError: NetworkError) {
        // A failure of either tagged request only hides loading. Every other error goes to the
        // base handler.
        val tag = networkError.tag
        if (tag != null) {
            // The `when` has no else branch, so any other tag falls through to the base handler
            // below.
            when (tag) {
                "TAG_GET_CHANNEL_FOLLOW_STATUS_REQUEST" -> {
                    view.setLoadingVisible(false)
                    return
                }
                "TAG_GET_RELATED_CONTENT_REQUEST" -> {
                    view.setLoadingVisible(false)
                    return
                }
            }
        }
        super.onErrorResponse(networkError)
    }

    /**
     * Not following until the status response arrives. The count starts from
     * channelDetails.createdAt.
     */
    override fun createViewState(): ContentIdList {
        // Starts with flag false, offset equal to channelDetails.createdAt and an empty content
        // list.
        return ContentIdList(false, channelDetails.createdAt, ArrayList())
    }

}
