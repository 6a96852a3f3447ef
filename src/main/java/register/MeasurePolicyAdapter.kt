package register

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.jvm.ConstraintsJvm

/**
 * A MeasurePolicy that Java can implement: MeasurePolicy.measure takes Constraints, an inline
 * class, so its JVM name carries a hyphen that Java can't override. Subclasses implement [b], which
 * gets the constraints as their packed long.
 */
abstract class MeasurePolicyAdapter : MeasurePolicy {
    abstract fun b(measureScope: MeasureScope, list: List<*>, spans: Long): MeasureResult

    final override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        b(this, measurables, ConstraintsJvm.unbox_impl(constraints))
}
