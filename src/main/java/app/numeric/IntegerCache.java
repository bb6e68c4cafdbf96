/*
 * ScalarBase subclass with a shared Value instance and a package-visible static map from Integer
 * keys to BigInteger values.
 */
package app.numeric;

import java.math.BigInteger;
import java.util.HashMap;

public class IntegerCache extends ScalarBase implements Value{public static final Value INSTANCE = new IntegerCache();

    static HashMap<Integer,BigInteger> bigIntegerCache =new HashMap<>();

}
