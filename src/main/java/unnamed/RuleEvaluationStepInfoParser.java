package unnamed;

import com.google.analytics.containertag.proto.Debug$RuleEvaluationStepInfo;

/**
 * Each call builds a new message straight from the input stream.
 */
public final class RuleEvaluationStepInfoParser extends gp {
    @Override
    public final Object a(gw input, gy extensionRegistry) {
        return new Debug$RuleEvaluationStepInfo(input, extensionRegistry, null);
    }
}
