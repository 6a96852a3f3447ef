/*
 * A base for API requests that can add mobile cell data to their query just before they run. Each
 * of the four constructors forwards to the matching ApiCall constructor and reads the cell-info
 * setting from the app context. fetchResponse sends every subclass through appendCellSuffix, which
 * edits the query in place and then performs the call.
 */
package app.search

import app.App
import app.flow.AppState
import app.model.ConfigResponse
import app.ui2.ValueHolder2

abstract class CellRequest : ApiCall {
    @JvmField
    val owner: Tracker
    @JvmField
    val mobile: Boolean

    constructor(owner: Tracker, cls: Class<*>, str: String, str2: String, i: Int) : super(owner, cls, str, str2, i) {
        this.owner = owner
        // Read once at construction, so later changes to the setting do not affect a request that
        // already exists.
        this.mobile = AppState.isCellInfoEnabled(owner.appContext, App.settings)
    }

    constructor(owner: Tracker, cls: Class<*>, str: String, str2: String) : super(owner, cls, str, str2) {
        this.owner = owner
        this.mobile = AppState.isCellInfoEnabled(owner.appContext, App.settings)
    }

    constructor(owner: Tracker, long: Long, str: String, str2: String) : super(owner, ConfigResponse::class.java, long, str, str2) {
        this.owner = owner
        this.mobile = AppState.isCellInfoEnabled(owner.appContext, App.settings)
    }

    constructor(owner: Tracker, cellRequest: CellRequest) : super(owner, cellRequest) {
        this.owner = owner
        this.mobile = AppState.isCellInfoEnabled(owner.appContext, App.settings)
    }

    override suspend fun fetchResponse(): Any? = CellRequest.appendCellSuffix(this)

    companion object {
        // Appends the mobile cells data to the query unless it is already there, then runs the request.
        @JvmStatic
        suspend fun appendCellSuffix(request: CellRequest): Any? {
            if (request.mobile) {
                val query = request.query
                // Because the query is changed in place, this check stops a request that runs
                // again from getting the cell data twice.
                if (!(query.length != 0 && query.contains("&mobile_cells="))) {
                    val holder = ValueHolder2(null)
                    PaymentUtils.preloadAll(request.owner.appContext, holder)
                    val cells = holder.value as CharSequence?
                    if (cells != null && cells.length != 0) {
                        // The preloaded text is added as it stands, with no separator. With an
                        // empty query it becomes the whole query.
                        request.query = if (query.length == 0) cells.toString() else query + cells
                    }
                }
            }
            // The call runs whether or not cell data was added.
            return ApiCall.perform(request)
        }
    }
}
