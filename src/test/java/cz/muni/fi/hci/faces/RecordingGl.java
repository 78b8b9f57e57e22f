/*
 * Turns every GL2 call on gl into a line in calls, so tests can check drawing without a GL
 * context.
 */
package cz.muni.fi.hci.faces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL2;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.matcher.ElementMatchers;

/**
 * A GL2 that draws nothing and keeps each call it receives as "name[arguments]", for example
 * "glVertex3f[1.0, 2.0, 3.0]". Only for code that calls void GL methods.
 */
public class RecordingGl {
    public final List<String> calls = new ArrayList<>();
    public final GL2 gl;

    public RecordingGl() throws Exception {
        // Implements every abstract GL2 method on a new Object subclass, delegating only to record
        // on this instance, so all calls land in this object's list. Loading through GL2's class
        // loader lets the generated class see GL2.
        gl = (GL2) new ByteBuddy().subclass(Object.class).implement(GL2.class)
                .method(ElementMatchers.isAbstract()).intercept(MethodDelegation.withDefaultConfiguration()
                        .filter(ElementMatchers.named("record")).to(this))
                .make().load(GL2.class.getClassLoader()).getLoaded()
                .getDeclaredConstructor().newInstance();
    }

    @RuntimeType
    public Object record(@Origin(cache = false) String method, @AllArguments Object[] args) {
        // The origin string is the full method signature; cutting at the first '(' and then after
        // the last '.' leaves the bare name, such as glVertex3f.
        String name = method.substring(0, method.indexOf('('));
        // deepToString prints arguments as "[1.0, 2.0, 3.0]"; an int constant such as GL_POINTS
        // prints as its number.
        calls.add(name.substring(name.lastIndexOf('.') + 1) + Arrays.deepToString(args));
        return null;
    }

    /** The recorded calls whose name starts with the given prefix. */
    public List<String> callsOf(String prefix) {
        List<String> found = new ArrayList<>();
        for (String call : calls) {
            // A prefix also matches longer names: "glColor" catches glColor3f and glColor4f alike.
            if (call.startsWith(prefix)) {
                found.add(call);
            }
        }
        return found;
    }
}
