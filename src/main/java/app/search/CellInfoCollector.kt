package app.search

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.os.SystemClock
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation
import app.flow.AppState
import app.flow.DeviceConstants
import app.market.ArrayUtils
import app.ui2.OperatorInfo
import app.ui2.ValueHolder2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Writes the cell list, prefixed with "&mobile_cells=", or an empty string into result and the
 * shared cache.
 */
class CellInfoCollector(private val context: Context, private val result: ValueHolder2?) {
    suspend fun collect(scope: CoroutineScope) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle.
        val now = SystemClock.elapsedRealtime()
        if (now < PaymentUtils.lastRequestTime) {
            result?.value = PaymentUtils.cachedText
            return
        }
        // The deadline is set before querying, so failed or cancelled queries also throttle.
        // Example: a query at 10000 ms blocks calls until 15000 ms; a call at 12000 ms gets the
        // cached text.
        PaymentUtils.lastRequestTime = now + 5000L

        // Matchers are built once on empty input and reset for each value checked.
        val matcherSpecial = (DeviceConstants.lazyCodeMatcher.value as Pattern).matcher("")
        val matcherDigits = RegexPatterns.INSTANCE9.pattern().matcher("")

        try {
            val cellsBuilder = StringBuilder()
            var added = false

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                val cellList = tm.allCellInfo
                if (cellList != null && cellList.size > 0) {
                    // On cancellation, returns without touching the cache or result, but the
                    // deadline stays advanced.
                    if (!scope.isActive) return
                    added = appendRegisteredCells(cellList, cellsBuilder, matcherSpecial)
                }
                // Fallback order is all cell info, then the legacy cell location, then probeMsim.
                if (!added) added = appendLocatedCell(tm, cellsBuilder, matcherSpecial, matcherDigits)
                if (!added) PaymentUtils.probeMsim(context)
            }

            // Runs whenever no cell was added, including when TelephonyManager is null.
            if (!added) initPhoneContext()

            if (cellsBuilder.length > 0) {
                cellsBuilder.insert(0, "&mobile_cells=")
                // The cache and result hold the same builder instance.
                PaymentUtils.cachedText = cellsBuilder
                result?.value = cellsBuilder
                return
            }

            PaymentUtils.cachedText = ""
            result?.value = ""
        } catch (se: SecurityException) {
            if (DeviceConstants.isEnabledB) {
                withContext(Dispatchers.Main) { AppStartupJob().invokeSuspend(Unit) }
            }
            AppState.logError(se)
            PaymentUtils.cachedText = ""
            result?.value = ""
        } catch (t: Throwable) {
            // shouldLog consults the shared cache, so its check runs under that lock.
            synchronized(PaymentUtils.cache) {
                if (ArrayUtils.shouldLog(t, PaymentUtils.cache)) {
                    AppState.logError(t)
                }
            }
            PaymentUtils.cachedText = ""
            result?.value = ""
        }
    }

    // Both Int.MAX_VALUE and 268435455 (0x0FFFFFFF) are treated as unavailable values
    private fun appendRegisteredCells(cells: List<CellInfo>, out: StringBuilder, matcherSpecial: Matcher): Boolean {
        // A registered cell with valid ids is written alone and returns true at once. Each
        // unregistered cell stronger than all earlier ones is appended, so several may accumulate.
        // Example: -100 dBm, then -85 dBm are both appended; a later -110 dBm is skipped. That
        // case still returns false.
        var maxRss = Int.MIN_VALUE
        for (i in cells.indices) {
            val cellInfo = cells[i] ?: continue
            when (cellInfo) {
                is CellInfoGsm -> {
                    val identity = cellInfo.cellIdentity
                    val mcc = identity.mcc
                    val mnc = identity.mnc
                    val lac = identity.lac
                    val cid = identity.cid
                    // MCC must be positive, but an MNC of 0 is accepted.
                    if (mcc > 0 && mcc != Integer.MAX_VALUE && mcc != 268435455) {
                        if (mnc >= 0 && mnc != Integer.MAX_VALUE && mnc != 268435455) {
                            if (lac > 0 && lac != Integer.MAX_VALUE && cid > 0 && cid != Integer.MAX_VALUE) {
                                val signal = cellInfo.cellSignalStrength
                                if (cellInfo.isRegistered) {
                                    PaymentUtils.appendGsmCell(out, mcc, mnc, lac, cid, signal)
                                    return true
                                }
                                val rss = signal.dbm
                                if (rss > maxRss) {
                                    PaymentUtils.appendCellInfo(out, mcc, mnc, lac, cid, rss)
                                    maxRss = rss
                                }
                            }
                        }
                    }
                }
                is CellInfoLte -> {
                    val identity = cellInfo.cellIdentity
                    val mcc = identity.mcc
                    val mnc = identity.mnc
                    val tac = identity.tac
                    val ci = identity.ci
                    if (mcc > 0 && mcc != Integer.MAX_VALUE && mcc != 268435455) {
                        if (mnc >= 0 && mnc != Integer.MAX_VALUE && mnc != 268435455) {
                            if (tac > 0 && tac != Integer.MAX_VALUE && ci > 0 && ci != Integer.MAX_VALUE) {
                                val signal = cellInfo.cellSignalStrength
                                if (cellInfo.isRegistered) {
                                    PaymentUtils.appendGsmCell(out, mcc, mnc, tac, ci, signal)
                                    return true
                                }
                                val rss = signal.dbm
                                if (rss > maxRss) {
                                    PaymentUtils.appendCellInfo(out, mcc, mnc, tac, ci, rss)
                                    maxRss = rss
                                }
                            }
                        }
                    }
                }
                is CellInfoWcdma -> {
                    val identity = cellInfo.cellIdentity
                    // Cells with a null identity or signal are skipped.
                    if (identity == null) continue
                    val mcc = identity.mcc
                    val mnc = identity.mnc
                    val lac = identity.lac
                    val cid = identity.cid
                    if (mcc > 0 && mcc != Integer.MAX_VALUE && mcc != 268435455) {
                        if (mnc >= 0 && mnc != Integer.MAX_VALUE && mnc != 268435455) {
                            if (lac > 0 && lac != Integer.MAX_VALUE && cid > 0 && cid != Integer.MAX_VALUE) {
                                val signal = cellInfo.cellSignalStrength
                                if (cellInfo.isRegistered) {
                                    PaymentUtils.appendGsmCell(out, mcc, mnc, lac, cid, signal)
                                    return true
                                }
                                val rss = signal?.dbm ?: continue
                                if (rss > maxRss) {
                                    PaymentUtils.appendCellInfo(out, mcc, mnc, lac, cid, rss)
                                    maxRss = rss
                                }
                            }
                        }
                    }
                }
                is CellInfoCdma -> {
                    val identity = cellInfo.cellIdentity
                    val op = OperatorInfo.getCdmaOperatorPrefix()
                    val systemId = identity.systemId
                    val networkId = identity.networkId
                    val baseStationId = identity.basestationId
                    // A leading '-' marks an unknown value such as "-1".
                    if (op == null || op.isEmpty() || op[0] == '-') continue
                    matcherSpecial.reset(op)
                    if (matcherSpecial.matches()) continue
                    if (Integer.MAX_VALUE.toString() == op) continue
                    if ("268435455" == op || systemId < 0 || systemId == Integer.MAX_VALUE || systemId == 268435455 ||
                        networkId <= 0 || networkId == Integer.MAX_VALUE || baseStationId <= 0 || baseStationId == Integer.MAX_VALUE) continue
                    val signal = cellInfo.cellSignalStrength
                    if (cellInfo.isRegistered) {
                        PaymentUtils.appendCdmaCell(out, op, systemId, networkId, baseStationId, signal)
                        return true
                    }
                    val rss = signal.dbm
                    if (rss > maxRss) {
                        PaymentUtils.appendCellInfoWithType(out, op, systemId, networkId, baseStationId, rss)
                        maxRss = rss
                    }
                }
            }
        }
        return false
    }

    private fun appendLocatedCell(tm: TelephonyManager, out: StringBuilder, matcherSpecial: Matcher, matcherDigits: Matcher): Boolean {
        val loc = tm.cellLocation
        if (loc is GsmCellLocation) {
            // "-1" marks an unknown code and makes this method return false below.
            var mcc = "-1"
            var mnc = "-1"
            val op = tm.networkOperator
            // networkOperator is the 3-digit MCC followed by the MNC. Example: "31026" gives mcc
            // "310" and mnc "26".
            if (op != null && op.length >= 3) {
                val mncLen = op.length - 3
                mcc = op.substring(0, 3)
                matcherDigits.reset(mcc)
                // If the pattern matches, the code is replaced by its first group.
                if (matcherDigits.find()) mcc = matcherDigits.group(1) ?: ""
                if (mcc.isNotEmpty()) {
                    // An MNC shorter than two digits counts as unknown.
                    if (mncLen < 2) {
                        mnc = "-1"
                    } else {
                        mnc = op.substring(3)
                        matcherDigits.reset(mnc)
                        if (matcherDigits.find()) mnc = matcherDigits.group(1) ?: ""
                        if (mnc.isEmpty() || "2147483647" == mnc || "268435455" == mnc) {
                            mnc = "-1"
                        }
                    }
                } else {
                    // mcc is never left empty, so mcc[0] below cannot throw.
                    mcc = "-1"
                }
            }
            val lac = loc.lac
            val cid = loc.cid
            if (mcc[0] == '-') return false
            matcherSpecial.reset(mcc)
            if (matcherSpecial.matches()) return false
            if (mnc[0] == '-') return false
            if (lac <= 0 || lac == Integer.MAX_VALUE) return false
            if (cid <= 0 || cid == Integer.MAX_VALUE) return false
            PaymentUtils.appendCellPair(out, mcc, mnc, lac, cid)
            return true
        }
        if (loc is CdmaCellLocation) {
            val op = OperatorInfo.getCdmaOperatorPrefix()
            val systemId = loc.systemId
            val networkId = loc.networkId
            val baseStationId = loc.baseStationId
            if (op == null || op.isEmpty() || op[0] == '-') return false
            matcherSpecial.reset(op)
            if (matcherSpecial.matches()) return false
            if (systemId < 0 || systemId == Integer.MAX_VALUE || systemId == 268435455) return false
            if (networkId <= 0 || networkId == Integer.MAX_VALUE) return false
            if (baseStationId <= 0 || baseStationId == Integer.MAX_VALUE) return false
            matcherDigits.reset(op)
            // Falls back to the whole prefix when the digit pattern finds nothing.
            val operatorName = if (!matcherDigits.find()) op else matcherDigits.group(1)
            if (operatorName == null || operatorName.isEmpty()) return false
            PaymentUtils.appendCellName(out, operatorName, systemId, networkId, baseStationId)
            return true
        }
        return false
    }

    private fun initPhoneContext() {
        // applicationContext can be null. The context itself or its owning application is used
        // instead, and null is passed on otherwise.
        var ctx: Context? = context.applicationContext
        if (ctx == null) {
            ctx = when (context) {
                is Application -> context
                is Activity -> context.application
                is Service -> context.application
                else -> ctx
            }
        }
        PaymentUtils.initTelephony(ctx)
    }
}
