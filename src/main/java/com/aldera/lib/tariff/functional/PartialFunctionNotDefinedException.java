/*
 * Unchecked exception thrown by PartialFunction.apply when isDefined rejects the argument.
 */
package com.aldera.lib.tariff.functional;

public class PartialFunctionNotDefinedException extends RuntimeException {
    PartialFunctionNotDefinedException(final String message) {
        super(message);
    }
}
