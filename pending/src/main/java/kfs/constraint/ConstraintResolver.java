/*
 * Finds the validator class for a constraint class and a target class. A static table, filled once
 * when the class loads, maps each constraint class to a TypeMapping of its validator classes.
 * resolveTarget first applies any alias held in the mapping's forwardCache. It then takes a
 * validator registered for Object, an exact or cached hit, or one found by searching the target's
 * superclasses and interfaces, or its component type for arrays. Each hit from a search is cached
 * in exactMap, and a lookup that finds no validator throws KfsValidationException.
 */
package kfs.constraint;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.util.concurrent.ConcurrentHashMap;

import app.text.Defaults;
import app.text.Descriptor;
import app.text.Matchers;
import app.text.LetterIndex;
import app.text.MatcherHolder;
import app.text.HttpMethods;
import app.text.RegisterConfig;

import app.market.ArrayUtils;

public abstract class ConstraintResolver {
    /**
     * Keyed by constraint class; written only by the static block below, then read by
     * resolveTarget.
     */
    public static final ConcurrentHashMap mappings = new ConcurrentHashMap();

    static {
        // Each TypeMapping constructor inspects its validators reflectively, so every class listed
        // must implement a parameterized interface first.
        mappings.put(constraints.ActivityEventCollector.class, new TypeMapping(Defaults.class));
        mappings.put(constraints.DelayedTimerTask.class, new TypeMapping(
            validators.DatabaseHandle.class, validators.TypeValidator.class, validators.RegisterConfig.class,
            checkers.DatabaseHandle.class, checkers.TypeValidator.class, checkers.RegisterConfig.class,
            checkers.ErrorClassifier.class, checkers.DbCopy.class, checkers.ScrollRunnables.class,
            checkers.ButtonPosition.class, checkers.ActivityEventCollector.class,
            checkers.SecureRandomSource.class
        ));
        mappings.put(constraints.RangeConstraint.class, new TypeMapping(
            validation.CrashHolder.class, validation.DatabaseHandle.class,
            validation.TypeValidator.class, validation.RegisterConfig.class
        ));
        mappings.put(constraints.ScheduledTask.class, new TypeMapping(
            assertions.DatabaseHandle.class, assertions.TypeValidator.class, assertions.RegisterConfig.class,
            verifiers.DatabaseHandle.class, verifiers.TypeValidator.class, verifiers.RegisterConfig.class,
            verifiers.ErrorClassifier.class, verifiers.ValueValidator.class, verifiers.ScrollRunnables.class,
            verifiers.ButtonPosition.class, verifiers.ActivityEventCollector.class,
            verifiers.DelayedTimerTask.class
        ));
        mappings.put(constraints.ButtonPosition.class, new TypeMapping(
            RegisterConfig.class
        ));
        mappings.put(constraints.ScrollRunnables.class, new TypeMapping(
            rules.DatabaseHandle.class, rules.TypeValidator.class
        ));
        mappings.put(constraints.BoundConstraint.class, new TypeMapping(
            guards.DatabaseHandle.class, guards.TypeValidator.class
        ));
        mappings.put(constraints.RegisterConfig.class, new TypeMapping(
            Matchers.class
        ));
        mappings.put(constraints.ErrorClassifier.class, new TypeMapping(
            LetterIndex.class
        ));
        mappings.put(constraints.ValueConstraint.class, new TypeMapping(
            MatcherHolder.class
        ));
        mappings.put(constraints.FormatConstraint.class, new TypeMapping(
            HttpMethods.class
        ));
        mappings.put(constraints.TextConstraint.class, new TypeMapping(
            Descriptor.class
        ));
    }

    public static Class resolveTarget(Class constraint, Class target) throws KfsValidationException {
        // An unregistered constraint gives null here, and a non-null target then makes the next
        // dereference throw NullPointerException.
        TypeMapping typeMapping = (TypeMapping) mappings.get(constraint);
        Class validator;
        // A null target skips the lookup and falls through to the exception, whose message says
        // "null".
        if (target == null) {
            validator = null;
        } else {
            Class canonical = target;
            ConcurrentHashMap aliases = typeMapping.forwardCache;
            // The target may be replaced by an aliased class before any lookup.
            if (aliases.containsKey(canonical)) {
                canonical = (Class) aliases.get(canonical);
            }
            ConcurrentHashMap exact = typeMapping.exactMap;
            // A validator registered for Object accepts every target, so it wins before any exact
            // match.
            if (exact.containsKey(Object.class)) {
                validator = (Class) exact.get(Object.class);
            } else {
                if (!exact.containsKey(canonical)) {
                    // Arrays are matched by component type: with a validator for CharSequence[]
                    // registered, a String[] target searches componentMap for String and finds
                    // CharSequence among String's interfaces.
                    if (canonical.isArray()) {
                        validator = TypeMapping.findInType(typeMapping.componentMap, canonical.getComponentType());
                    } else {
                        validator = TypeMapping.findInType(exact, canonical);
                    }
                    if (validator != null) {
                        // Only hits are cached, under the aliased class, so the next lookup takes
                        // the exact branch; misses are searched again each time.
                        exact.put(canonical, validator);
                    }
                } else {
                    validator = (Class) exact.get(canonical);
                }
            }
        }
        if (validator != null) {
            return validator;
        }
        // The message names both simple names, so the failing pair can be identified.
        StringBuilder message = ArrayUtils.builderOf("unsupported target class:");
        message.append(target == null ? "null" : target.getSimpleName());
        message.append(" for constraint:");
        message.append(constraint.getSimpleName());
        throw new KfsValidationException(message.toString());
    }
}
