/*
 * Checks how TypeMapping indexes validator classes by the type argument each gives to Validator,
 * and how it then finds a validator for a concrete class through that class's supertypes.
 * Construction puts each declared target type into exactMap. An array target such as Number[] is
 * also entered in componentMap under its element type. findInHierarchy looks in superclasses and
 * interfaces.
 */
package kfs.constraint;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TypeMappingTest {
    interface Validator<A, T> {
    }

    static final class NumberValidator implements Validator<Object, Number> {
    }

    static final class NumberArrayValidator implements Validator<Object, Number[]> {
    }

    static final class ListValidator implements Validator<Object, List<String>> {
    }

    static final class CharValidator implements Validator<Object, CharSequence> {
    }

    @Test
    public void validatorsAreFoundThroughTheTypeHierarchy() {
        TypeMapping mapping = new TypeMapping(NumberValidator.class, NumberArrayValidator.class, CharValidator.class);
        assertSame(NumberValidator.class, mapping.exactMap.get(Number.class));
        assertSame(NumberArrayValidator.class, mapping.exactMap.get(Number[].class));
        assertSame(NumberArrayValidator.class, mapping.componentMap.get(Number.class));
        // Integer has no entry of its own, so the lookup reaches Number through its superclass;
        // StringBuilder reaches CharSequence through an interface.
        assertSame(NumberValidator.class, TypeMapping.findInHierarchy(mapping.exactMap, Integer.class));
        assertSame(CharValidator.class, TypeMapping.findInHierarchy(mapping.exactMap, StringBuilder.class));
        // Object has no supertype with an entry, so the lookup ends in null.
        assertNull(TypeMapping.findInHierarchy(mapping.exactMap, Object.class));
    }

    @Test
    public void parameterizedSupertypesMatchByTheirRawClass() {
        TypeMapping mapping = new TypeMapping(CharValidator.class);
        mapping.exactMap.put(List.class, ListValidator.class);
        // ArrayList's supertypes include the parameterized List<E>, which is matched by its raw
        // class List.
        assertSame(ListValidator.class, TypeMapping.findInHierarchy(mapping.exactMap, ArrayList.class));
    }
}
