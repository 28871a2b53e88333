/*
 * Static helpers for the clipboard app: saving a string to a private app file, building
 * index-check messages and throwing on bad indexes, checking a permission together with its app
 * op, validating component dependencies for duplicates and cycles, integer base-2 logarithms under
 * a rounding mode, and Java-serializing an object into Base64 text. The index checks share
 * formatMessage, which fills "%s" placeholders in order, and checkPositionIndexes builds its text
 * through badPositionMessage. The class also declares abstract instance hooks for subclasses, but
 * none of the static helpers call them or share any state.
 */
package app.clipboard;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.InputType;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.widget.EditText;

import com.quatenia.clipboard.ClipboardMain;

import components.Component;
import components.ComponentNode;
import components.Dependency;
import components.DependencyCycleException;
import components.ProviderKey;
import components.ServiceType;
import ops.OpsCompat;
import ops.OpsCompatQ;
import tasks.Listener;
import tasks.Task;
import tasks.Waiter;
import text.Strings;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class ClipboardUtils {


    /**
     * Writes data as the whole content of fileName in the app's private storage, replacing what
     * was there under MODE_PRIVATE. Any failure is logged and swallowed, so callers get no signal
     * that the write did not happen.
     */
    public static void writeSettings(ClipboardMain clipboard , String data, String fileName) {
        FileOutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStream = clipboard.openFileOutput( fileName,Context.MODE_PRIVATE);
            outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(data);
            // Pushes the writer's buffered characters into the file stream before the finally
            // block closes both.
            outputStreamWriter.flush();
        }
        catch (Exception e) {
            Log.e("WriteSettings error", e.toString());
        }
        finally {
            // The writer is closed before the stream under it, and a failure to close is only
            // logged.
            try {
                if( outputStreamWriter != null ) outputStreamWriter.close();
                if( outputStream != null ) outputStream.close();
            }
            catch (IOException e) {
                Log.e("WriteSettings IO error", e.toString());
            }
        }
    }


    /**
     * Builds the text for a bad position. A negative index is reported first, even if size is also
     * negative; otherwise a negative size is a caller error and throws, and any other index is
     * described as past size. Example: (7, 5, "end index") gives "end index (7) must not be
     * greater than size (5)".
     */
    public static String badPositionMessage(int index, int size, String desc) {
        if (index < 0)
            return (formatMessage("%s (%s) must not be negative", desc, index));
        else if (size < 0)
            throw new IllegalArgumentException(Strings.concat("negative size: ", size));
        else
            return (formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size));
    }



    /**
     * Abstract hooks left to subclasses; the static helpers in this class never call them.
     */
    public abstract boolean checkLink(Task task, Listener listener);


    public abstract boolean isSameLink(Task task, Waiter a, Waiter b);


    /**
     * Throws unless 0 <= index < size, so an index equal to size is rejected here, unlike in a
     * position check. Example: index 5 with size 5 gives "index (5) must be less than size (5)".
     */
    public static void checkElementIndex(int index, int size) {
        if(index< 0 || index >= size){
            final String message;
            if(index<0)
                message=formatMessage("%s (%s) must not be negative","index",index);
            else if(size<0){
                // A negative size with a non-negative index always fails the range test, and it is
                // reported as an argument error instead of an index error.
                throw new IllegalArgumentException(Strings.concat("negative size: ", size));
            } else
                message=formatMessage("%s (%s) must be less than size (%s)","index",index,size);

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range with start equal to end passes, even
     * when both equal size.
     */
    static public void checkPositionIndexes(int start, int end, int size) {
        if(start< 0 || end < start || end >size){
            // The message checks start first, then end, then their order. Start 2, end 1, size 5
            // has both in range, so it reports "end index (1) must not be less than start index
            // (2)".
            throw new IndexOutOfBoundsException((start<0 || start > size)?badPositionMessage(start, size, "start index"):((end<0 || end > size)? badPositionMessage( end, size, "end index"):formatMessage("end index (%s) must not be less than start index (%s)", end, start)));
        }
    }

    public abstract void onOwnerThread(Waiter waiter, Thread t);


    public abstract void transferState(Waiter a, Waiter b);


    public abstract boolean matchesKey(Task task, Object key, Object ref);

    /**
     * Returns PERMISSION_GRANTED only when the runtime permission check allows it and, if the
     * permission maps to an app op, that op allows it too. A runtime denial returns
     * PERMISSION_DENIED and an op denial returns -2, so callers can tell the two apart.
     */
    static public int checkAppPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int result = context.checkPermission(permission, pid, uid);
        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String appOp = OpsCompat.permissionToOp(permission);
        // A null op name means the permission has no app op, so the runtime check alone decides.
        if (appOp == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // When the context reports no package name, the first package sharing this uid is used,
        // and a uid with no packages is treated as denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }

        int mode;
        int currentUid = android.os.Process.myUid();
        String currentPackageName = context.getPackageName();
        boolean equality = (currentUid == uid) && Objects.equals(currentPackageName, packageName);
        // On Android Q and later, when the uid and package are this process's own, the op is
        // checked twice: first for the Binder calling uid with the package, then, only if that is
        // allowed, for this uid with the context's op package name. Other cases go through
        // OpsCompat.noteProxyOp with the package.
        if (equality && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = OpsCompatQ.appOpsManager(context);
            mode = OpsCompatQ.checkOp(appOpsManager, appOp, Binder.getCallingUid(), packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
                mode = OpsCompatQ.checkOp(appOpsManager, appOp, uid, OpsCompatQ.opPackageName(context));
            }
        } else {
            AppOpsManager appOpsManager = OpsCompat.systemService(context, AppOpsManager.class);
            mode = OpsCompat.noteProxyOp(appOpsManager, appOp, packageName);
        }
        if (mode != AppOpsManager.MODE_ALLOWED) {
            // denied by the app op
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Validates the components' provider and dependency graph without reordering the list. It
     * throws IllegalArgumentException when two exclusive components provide the same type and
     * DependencyCycleException when dependencies form a cycle; otherwise it returns normally.
     */
    public static void sortComponents(ArrayList<Component> components) {
        final int num = components.size();
        // Maps each provider key to the nodes providing it. One node is made per component and
        // shared by every key that component provides.
        Map<ProviderKey, Set<ComponentNode>> providerKeyToConsumers = new HashMap<>(num);
        for (Component component : components) {
            ComponentNode plan = new ComponentNode(component);
            for (ServiceType provided : component.providedTypes) {
                // Type 0 marks an exclusive provider, so a second component under the same
                // exclusive key throws, while non-exclusive providers may share a key.
                boolean exclusive = component.type == 0;
                ProviderKey key = new ProviderKey(provided, !exclusive);
                if (!providerKeyToConsumers.containsKey(key)) {
                    providerKeyToConsumers.put(key, new HashSet<>());
                }
                Set<ComponentNode> dependencies = providerKeyToConsumers.get(key);
                if (!dependencies.isEmpty() && exclusive) {
                    throw new IllegalArgumentException("Multiple components provide " + provided + ".");
                }
                dependencies.add(plan);
            }
        }
        for (Set<ComponentNode> plans : providerKeyToConsumers.values()) {
            for (ComponentNode plan : plans) {
                for (Dependency required : plan.component.dependencies) {
                    // Only dependencies with injection 0 add edges. A requirement of 2 selects the
                    // non-exclusive provider key and any other value the exclusive one, and a key
                    // with no provider adds no edge.
                    if (required.injection == 0) {
                        boolean shouldBePresent = required.requirement == 2;
                        ProviderKey key = new ProviderKey(required.serviceType, shouldBePresent);
                        Set<ComponentNode> dependencies = providerKeyToConsumers.get(key);
                        if (dependencies == null) {
                            continue;
                        }
                        for (ComponentNode otherPlan : dependencies) {
                            // Edges are recorded both ways: the consumer lists its providers, and
                            // each provider lists the consumer as a dependent.
                            plan.dependencies.add(otherPlan);
                            otherPlan.dependents.add(plan);
                        }
                    }
                }
            }
        }
        // Collecting into one set removes repeats of a node that provides several types.
        Set<ComponentNode> allPlans = new HashSet<>();
        for (Set<ComponentNode> plans : providerKeyToConsumers.values()) {
            allPlans.addAll(plans);
        }
        // Peels the graph starting from nodes nobody depends on. Each removed node is counted, and
        // a provider joins the queue once its last dependent is gone. Example: if A needs X and B
        // provides X, A starts alone, removing it empties B's dependents, B follows, and appended
        // ends at 2.
        Set<ComponentNode> firstAppearingPlans = new HashSet<>();
        for (ComponentNode plan : allPlans) {
            if (plan.dependents.isEmpty()) {
                firstAppearingPlans.add(plan);
            }
        }
        int appended = 0;
        while (!firstAppearingPlans.isEmpty()) {
            ComponentNode plan = firstAppearingPlans.iterator().next();
            firstAppearingPlans.remove(plan);
            appended++;
            for (ComponentNode dependant : plan.dependencies) {
                dependant.dependents.remove(plan);
                if (dependant.dependents.isEmpty()) {
                    firstAppearingPlans.add(dependant);
                }
            }
        }
        // Every component was peeled, so no cycle exists.
        if (appended == components.size()) {
            return;
        }
        // Nodes left with both dependents and dependencies are reported as members of the cycle.
        ArrayList<Component> componentsWithCycles = new ArrayList<>();
        for (ComponentNode plan : allPlans) {
            if (!plan.dependents.isEmpty() && !plan.dependencies.isEmpty()) {
                componentsWithCycles.add(plan.component);
            }
        }
        throw new DependencyCycleException("Dependency cycle detected: " + Arrays.toString(componentsWithCycles.toArray()));
    }

    /**
     * Replaces each "%s" in template with the next argument's string form, left to right.
     * Arguments beyond the placeholders are appended in square brackets, and placeholders beyond
     * the arguments stay as literal text. Examples: ("a %s", 1, 2) gives "a 1 [2]", and ("%s %s",
     * 1) gives "1 %s".
     */
    public static String formatMessage(String template, Object ... args){
        // The capacity guesses 16 characters per argument; the builder grows if that is too short.
        StringBuilder builder=new StringBuilder(template.length()+args.length*16);
        int tmplStart=0;
        int i=0;
        while(i<args.length){
            int placeholderStart=template.indexOf("%s",tmplStart);
            if(placeholderStart==-1) break;
            builder.append(template,tmplStart,placeholderStart).append(args[i++]);
            // Skips the two characters of the placeholder just filled.
            tmplStart=placeholderStart+2;
        }
        builder.append(template,tmplStart,template.length());
        if(i<args.length) {
            builder.append(" [").append(args[i++]);
            while(i<args.length) builder.append(", ").append(args[i++]);
            builder.append(']');

        }
        return  builder.toString();
    }

    public static boolean hasInputType(EditText editText) {
        return  (editText.getInputType() !=  InputType.TYPE_NULL);
    }

    /**
     * Integer base-2 logarithm of a positive x under the given rounding; an x of zero or below
     * throws IllegalArgumentException. 31 minus the count of leading zeros is the index of the
     * highest set bit, which is the floor value.
     */
    public static int log2(int x, RoundingMode mode) {
        if(x > 0) {
            switch(mode) {
                case DOWN:
                    // Example: x 10 has 28 leading zeros, so DOWN gives 3.
                    return 31 - Integer.numberOfLeadingZeros(x);
                case UP:
                    // Using x - 1 keeps exact powers of two unchanged: x 8 gives 32 - 29 = 3, x 10
                    // gives 32 - 28 = 4, and x 1 gives 32 - 32 = 0.
                    return 32 - Integer.numberOfLeadingZeros(x - 1);
                case CEILING:
                    return 32 - Integer.numberOfLeadingZeros(x - 1);
                case FLOOR:
                    return 31 - Integer.numberOfLeadingZeros(x);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    // square root of 2 scaled by 2^31, shifted to the magnitude of x
                    int cmp = -1257966797 >>> leadingZeros;
                    int logFloor = 31 - leadingZeros;
                    // The shift binds looser than the subtraction, so cmp - x >>> 31 is 1 exactly
                    // when x is greater than cmp, and the floor is then raised by one.
                    return logFloor + (cmp - x >>> 31);
                case UNNECESSARY:
                    // Only a power of two has an exact logarithm; it has a single set bit, so x &
                    // (x - 1) is 0. Anything else throws ArithmeticException.
                    if(((x > 0) & ((x & x - 1) == 0) ))
                        return 31 - Integer.numberOfLeadingZeros(x);
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                default:
                    throw new AssertionError();
            }
        } else {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
    }

    /**
     * Java-serializes the object and returns the bytes as Base64 text using Android's DEFAULT
     * flags, which break lines and end with a newline. Any IOException, including one for an
     * object graph with a non-serializable member, is logged and yields null.
     */
    public static String serializeToString(Serializable object) {
        OutputStream outputStream = new ByteArrayOutputStream();
        OutputStream encoder;
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(object);
            byte[] bytes=((ByteArrayOutputStream)outputStream).toByteArray();
            outputStream.close();

            outputStream = new ByteArrayOutputStream();
            encoder = new Base64OutputStream(outputStream, Base64.DEFAULT);
            encoder.write(bytes);
            // Closing the encoder writes the final Base64 group and padding, so it must happen
            // before the buffer is read.
            encoder.close();
            outputStream.close();

            // Base64 output is ASCII, so converting the buffer with the default charset keeps it
            // intact.
            return outputStream.toString();
        } catch (IOException e) {
            Log.e("objectToString error", e.toString());
        }
        return null;
    }
}
