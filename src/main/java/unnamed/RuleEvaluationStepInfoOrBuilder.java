/*
 * Marker type for RuleEvaluationStepInfo builders, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

public interface RuleEvaluationStepInfoOrBuilder extends MessageLiteOrBuilder {
}
