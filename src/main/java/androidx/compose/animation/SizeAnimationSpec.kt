package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

// Picks the size animation for a segment, falling back to a default spring when no SizeTransform is set.
internal class SizeAnimationSpec<S>(
    private val scope: AnimatedContentScope<S>,
    private val modifier: AnimatedContentScope<S>.SizeModifier
) : (Transition.Segment<S>) -> FiniteAnimationSpec<IntSize> {
    /**
     * Sizes not yet in targetSizeMap count as IntSize.Zero, so a first segment grows from zero.
     * Without a SizeTransform, a default spring is used.
     */
    override fun invoke(transition: Transition.Segment<S>): FiniteAnimationSpec<IntSize> {
        val initial = with(scope) { targetSizeMap[transition.initialState]?.value ?: IntSize.Zero }
        val target = with(scope) { targetSizeMap[transition.targetState]?.value ?: IntSize.Zero }
        return modifier.sizeTransform.value?.createAnimationSpec(initial, target) ?: spring()
    }
}
