/*
 * Prints the value of one static field of a nested class of R, picked by a resource type and a
 * field name given on the command line. It exits with status 1 and a message when the argument
 * count is wrong, when the type is unknown or when the name is unknown.
 */
import com.google.android.gms.R;
import java.lang.reflect.Field;

/**
 * Looks a resource up by type and name, as a caller would with Resources.getIdentifier.
 * Run against the built classes: java -cp target/classes examples/ResourceIdLookup.java layout mainlayout
 */
public class ResourceIdLookup {
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("usage: ResourceIdLookup TYPE NAME");
            System.exit(1);
        }
        Class<?> type = find(args[0]);
        if (type == null) {
            System.out.println("R has no resource type " + args[0]);
            System.exit(1);
        }
        Field field;
        try {
            field = type.getField(args[1]);
        } catch (NoSuchFieldException e) {
            System.out.println("R has no " + args[0] + " named " + args[1]);
            System.exit(1);
            // This return never runs, but it lets the compiler treat field as assigned after the
            // catch.
            return;
        }
        Object value = field.get(null);
        // An int array prints as space-separated hex ids. Styleable ints are array indexes, so
        // they print in decimal. Any other value prints as eight hex digits, so 5 becomes
        // 0x00000005.
        if (value instanceof int[]) {
            StringBuilder ids = new StringBuilder();
            for (int id : (int[]) value) {
                ids.append(ids.length() == 0 ? "" : " ").append(String.format("0x%08x", id));
            }
            System.out.println(ids);
        } else if (type == R.styleable.class) {
            System.out.println(value);
        } else {
            System.out.println(String.format("0x%08x", value));
        }
    }

    private static Class<?> find(String type) {
        // getClasses returns only public member classes. The first class whose simple name matches
        // exactly wins.
        for (Class<?> nested : R.class.getClasses()) {
            if (nested.getSimpleName().equals(type)) {
                return nested;
            }
        }
        return null;
    }
}
