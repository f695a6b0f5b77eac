/*
 * Runs the app inside Robolectric as a text console. start and exec turn input into actions on the
 * current screen, and every action ends in settle. settle advances the main looper in 50 ms steps,
 * while follow turns started intents into activities on a back stack, removes finished ones and
 * grants permission requests. screen renders the top activity's views, menu, dialog and newest
 * toast as indented text, then clears the pending host messages. find, row and root locate views
 * by id name, text, hint or description, looking at a showing dialog before the activity. exec
 * refuses most commands until start or launch has put an activity on the stack.
 */
package com.dorroren.retain2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dorroren.retain2.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric from its launcher activity and lets a person use it from
 * the terminal, one line at a time (see README). It plays the host's part only: it shows the
 * screen, delivers input, follows the activities the app starts, grants the permissions a user
 * would allow and sets a device policy's managed configuration. Tests drive it the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {

    // The app logs every request and answer in full; the terminal shows the screen instead.
    private static final java.util.logging.Logger HTTP_LOG = java.util.logging.Logger.getLogger("okhttp3");

    /**
     * Back stack of activity controllers, top first: push adds and sets one up, and follow pops
     * and destroys them. When it is empty the app counts as closed, and exec then accepts only
     * launch and restrict.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Off-screen canvas reused by draw, and recreated only when the decor view's size changes.
     */
    private Canvas frame;
    /**
     * Host messages (intents to other apps, permission grants) gathered between screens; screen
     * prepends them and empties the buffer, so each one is shown once.
     */
    private final StringBuilder out = new StringBuilder();
    /** Intents the app handed to other apps, in order. */
    public final List<Intent> sentToOtherApps = new ArrayList<>();
    /**
     * Toast count at the last screen, so a toast is reported once, on the screen where the count
     * grows.
     */
    private int toastsSeen;
    /**
     * Last permission request answered by follow, compared by identity so the same request is not
     * granted again on every step.
     */
    private Object permissionSeen;

    /** Entry point of the README's start command: reads standard input until quit or its end. */
    @Test
    public void run() throws IOException {
        // Prints the first screen, then echoes each input line after a prompt, followed by the
        // screen it produces; end of input (a null line) or quit ends the loop.
        System.out.print(start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            System.out.print("> " + line + "\n" + exec(line));
        }
    }

    /** Launches the app from its launcher activity and returns the first screen. */
    public String start() {
        // Lowers the okhttp3 logger to warnings so request logging does not interleave with the
        // printed screens.
        HTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        push(Robolectric.buildActivity(SplashScreenActivity.class));
        // Captured before settling so that the splash screen is printed ahead of the screen it
        // moves on to after 1.2 s of looper time.
        String splash = screen();
        settle(1200);
        return splash + screen();
    }

    /** Carries out one line and returns the screen that follows (or what went wrong). */
    public String exec(String line) {
        // Splits into a command word and the rest: "tap Open folder in Inbox" gives "tap" and
        // "Open folder in Inbox". A blank line gives one empty word, which is handled like show.
        String[] words = line.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        if (stack.isEmpty() && !words[0].equals("launch") && !words[0].equals("restrict")) return "(the app is closed; launch starts it)\n";
        try {
            switch (words[0]) {
                // Empty, comment and show lines change nothing and go straight on to settle and
                // screen.
                case "": case "#": case "show": break;
                case "type": type(arg); break;
                case "tap": tap(arg); break;
                case "scroll": scroll(); break;
                // A showing dialog takes the back press ahead of the activity.
                case "back": if (dialog() != null) dialog().onBackPressed(); else top().onBackPressed(); break;
                // Leaving and coming back: the top activity goes through pause, stop, restart and
                // resume.
                case "leave": stack.peek().pause().stop().restart().resume(); break;
                // Pushes a fresh splash activity on top of whatever the stack already holds.
                case "launch": push(Robolectric.buildActivity(SplashScreenActivity.class)); settle(1200); break;
                case "wait": settle(arg.isEmpty() ? 2000 : Integer.parseInt(arg)); break;
                case "restrict": restrict(arg); break;
                // Returns before settle, so the image shows the screen as it stood and no screen
                // text follows.
                case "png": png(arg); return "saved " + arg + "\n";
                default: return "? commands: type <field> <text>, tap <what> [in <row text>], scroll, back, leave, wait [ms],"
                        + " launch, restrict [key=value ...], png <file>, show, quit\n";
            }
        } catch (IllegalArgumentException e) {
            // Input errors from the helpers come back as a single line starting with "!" and no
            // screen. This includes the NumberFormatException from wait, which is an
            // IllegalArgumentException.
            return "! " + e.getMessage() + "\n";
        }
        // Every other command gives the app at least 300 ms of looper time, and longer while
        // network calls run, before the screen is read.
        settle(300);
        return screen();
    }

    /**
     * Activity of the top controller, or null once the stack is empty; screen relies on that null
     * to report a closed app.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    // ---- input

    private void type(String arg) {
        // The first word names the field and the rest, spaces included, is the text; with no rest
        // the field is cleared.
        String[] parts = arg.split("\\s+", 2);
        View view = find(parts[0], null);
        // Only an EditText can be typed into, and a disabled one is reported as read-only instead
        // of being changed.
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no field " + parts[0]);
        if (!view.isEnabled()) throw new IllegalArgumentException(parts[0] + " is read-only");
        ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
    }

    /**
     * Tries targets in this order: a visible alert-dialog button with that label (case ignored),
     * then an options menu item (only when no dialog shows), then a view found by name. " in "
     * splits off a row text, so "Expand in Inbox" looks for Expand inside the Inbox row.
     */
    private void tap(String arg) {
        String[] parts = arg.split(" in ", 2);
        String what = parts[0].trim();
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog) {
            // Buttons are checked in positive, negative, neutral order, and the first match is
            // clicked.
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                TextView button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.isShown() && what.equalsIgnoreCase(button.getText().toString())) {
                    button.performClick();
                    return;
                }
            }
        }
        // Menu items are tapped through the activity shadow, which delivers the click as a menu
        // selection.
        if (dialog == null && menuItem(what) != null) {
            shadowOf(top()).clickMenuItem(menuItem(what).getItemId());
            return;
        }
        View row = null;
        // "row N" or "row text" on its own targets the row itself, so what becomes null. With " in
        // ", the named view is looked up only inside that row.
        if (parts.length > 1 || what.startsWith("row ")) {
            row = row(parts.length > 1 ? parts[1].trim() : what.substring(4).trim());
            if (parts.length == 1) what = null;
        }
        View view = what == null ? row : find(what, row);
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + arg);
        // A touch goes to the innermost clickable view, or to the list that holds the row.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A child of a list gets an item click at its adapter position, as a touch on a list
            // row would. This is checked before clickability on each ancestor.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        // Reached when neither the view nor any ancestor is a list child or clickable.
        throw new IllegalArgumentException("not clickable: " + arg);
    }

    /** A row: "row N" of the shown list, or the list or tree row that shows the text. */
    private View row(String which) {
        // First ListView in depth-first order within the dialog, or within the window when no
        // dialog shows.
        ListView list = first(root(), ListView.class);
        // A number is an adapter position. Subtracting the first visible position gives the child
        // index, so row 12 with position 10 at the top is child 2; a row scrolled out of view
        // gives null.
        if (which.matches("\\d+") && list != null) {
            int position = Integer.parseInt(which);
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row == null) throw new IllegalArgumentException("row " + which + " is not shown");
            return row;
        }
        // Otherwise the text is found anywhere on screen, and its ancestors are climbed to a list
        // child or to a view whose id name is node_header.
        View text = find(which, null);
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView || "node_header".equals(idName(v))) return v;
        }
        throw new IllegalArgumentException("no row " + which);
    }

    private void scroll() {
        ListView list = first(root(), ListView.class);
        if (list == null) throw new IllegalArgumentException("no list shown");
        // Selecting the last position moves the list to its end; in the browse tests this makes
        // the message list load its next page.
        list.setSelection(list.getCount() - 1);
    }

    /**
     * Parses space-separated key=value pairs into string restrictions. A pair without "=" maps to
     * an empty string, and no argument installs an empty set. The result becomes the managed
     * configuration, and the change broadcast follows as a device policy would send it.
     */
    private void restrict(String arg) {
        Bundle restrictions = new Bundle();
        for (String pair : arg.trim().isEmpty() ? new String[0] : arg.trim().split("\\s+")) {
            String[] kv = pair.split("=", 2);
            restrictions.putString(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        app.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
    }

    /**
     * Draws the top activity's whole window into an ARGB bitmap of its current size and writes it
     * as PNG; a write failure comes back as an input error.
     */
    private void png(String file) {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    // ---- the host: time, network, activities, permissions

    /**
     * Lets the app run: the clock moves on by at least the given time, and for as long as an
     * OkHttp call is in flight (up to 30 s of real time), while started activities are followed.
     */
    private void settle(int millis) {
        // A 30 s real-time cap applies whatever millis is, so a call that never ends cannot hold
        // the console.
        long deadline = System.currentTimeMillis() + 30000;
        // Counts consecutive 50 ms steps with no OkHttp call running. At least five must have
        // passed by the time the given time is used up.
        int quiet = 0;
        // Example: settle(300) with no calls ends after 6 steps. A call still running at step 8
        // stretches it to step 13, five quiet steps later. An empty stack ends the loop at once.
        for (int elapsed = 0; !stack.isEmpty() && (elapsed < millis || quiet < 5)
                && System.currentTimeMillis() < deadline; elapsed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            draw();
            quiet = callsInFlight() ? 0 : quiet + 1;
            try {
                // A short real sleep lets OkHttp's background threads progress, since idleFor only
                // moves the main looper's clock.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // OkHttp names its dispatcher thread after the call it is running.
    private static boolean callsInFlight() {
        // Scans every live thread; a single name with that prefix counts as a call in flight.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    /**
     * Acts on what the app asked of the host since the last step: first each started intent, then
     * activities that finished, then the latest permission request.
     */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component, or for another package, are not run. Permission
            // requests are left to the grant below, and every other such intent is recorded as
            // sent to another app.
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) otherApp(intent);
                continue;
            }
            try {
                // The class named by the intent must be an Activity subclass on the test class
                // path.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // CLEAR_TASK destroys the whole stack first. CLEAR_TOP applies only when an
                // instance of the target is on the stack: it pops down to that instance and
                // destroys it as well, so a fresh one replaces it.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && stack.stream().anyMatch(c -> type.isInstance(c.get()))) {
                    while (!type.isInstance(top())) stack.pop().pause().stop().destroy();
                    stack.pop().pause().stop().destroy();
                }
                // The activity left underneath is paused and stopped, since the new one covers it.
                if (!stack.isEmpty()) stack.peek().pause().stop();
                // The new activity is built with the intent, so it sees the extras it was started
                // with.
                push(Robolectric.buildActivity(type, intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Activities that called finish are popped and destroyed one at a time, and each time the
        // one below is brought back through restart and resume.
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
        }
        // The shadow keeps only the last request of the top activity; comparing its identity with
        // permissionSeen answers each request once.
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        if (request != null && request != permissionSeen) {
            permissionSeen = request;
            // Every requested permission is granted, and the result is delivered as all granted,
            // as when a user allows them all.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            out.append("permission granted: ").append(String.join(", ", request.requestedPermissions)).append('\n');
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    // Draws a frame, as the display does, so that scrolling and sliding views move on.
    private void draw() {
        // Skips drawing until the window has been laid out with a nonzero width.
        View decor = stack.isEmpty() ? null : top().getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0) return;
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        }
        decor.draw(frame);
    }

    // What another app would get: the intent, and the bytes it can read through a content URI.
    private void otherApp(Intent intent) {
        // Recorded in order for tests, and echoed with its action, data, type and flags in hex.
        sentToOtherApps.add(intent);
        out.append("intent to another app: ").append(intent.getAction()).append(' ').append(intent.getData())
                .append(" type ").append(intent.getType()).append(" flags 0x").append(Integer.toHexString(intent.getFlags()));
        // For content URIs, reads the whole stream through the app's resolver to report how many
        // bytes a receiver would get. A failure is reported inline instead of being thrown.
        if (intent.getData() != null && "content".equals(intent.getData().getScheme())) {
            // Left open: closing reaches into java.io by reflection, which Java 17 refuses here.
            try {
                java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(intent.getData());
                out.append(" (").append(org.apache.commons.io.IOUtils.toByteArray(in).length).append(" bytes readable)");
            } catch (IOException | RuntimeException e) {
                out.append(" (unreadable: ").append(e).append(")");
            }
        }
        out.append('\n');
    }

    private void push(ActivityController<? extends Activity> controller) {
        stack.push(controller);
        // setup takes the new activity through create, start and resume and makes it visible.
        controller.setup();
    }

    // ---- the screen

    private String screen() {
        // Starts with the pending host messages and then clears them.
        StringBuilder s = new StringBuilder(out);
        out.setLength(0);
        Activity activity = top();
        if (activity == null) return s.append("(the app is closed)\n").toString();
        // Uses the action bar title when there is an action bar, and the activity title otherwise.
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        s.append("== ").append(activity.getClass().getSimpleName()).append(" \"").append(title).append("\"\n");
        walk(activity.getWindow().getDecorView(), s, "  ");
        // Only visible menu items are listed, the same ones menuItem lets tap select.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) s.append("  menu: ").append(menu.getItem(i).getTitle()).append('\n');
        }
        Dialog dialog = dialog();
        // A progress dialog is shown only as busy, without its content.
        if (dialog instanceof ProgressDialog) {
            s.append("  (busy)\n");
        } else if (dialog != null) {
            // Title and message come from the alert shadow; any other dialog shows empty parts.
            // Either way the dialog's views follow at a deeper indent.
            ShadowAlertDialog alert = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog) : null;
            s.append("  dialog: ").append(alert != null ? alert.getTitle() : "").append(" - ")
                    .append(alert != null ? alert.getMessage() : "").append('\n');
            walk(dialog.getWindow().getDecorView(), s, "    ");
        }
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        // Robolectric's toast list keeps growing, so only a rise since the last screen counts as a
        // new toast.
        if (toasts > toastsSeen) s.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsSeen = toasts;
        return s.toString();
    }

    private Dialog dialog() {
        // Only the most recent dialog is considered, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private MenuItem menuItem(String title) {
        // Case-insensitive match on the top activity's visible options menu items; null when
        // nothing matches or there is no activity.
        Menu menu = top() == null ? null : shadowOf(top()).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /**
     * Prints shown views depth-first at one indent and skips hidden subtrees. A toolbar appears
     * only as its navigation description, list children and node headers as one line, labelled
     * text views, images with an id name, and web views with their last HTML.
     */
    private void walk(View view, StringBuilder s, String indent) {
        if (!view.isShown()) return;
        if (view instanceof Toolbar) {
            CharSequence navigation = ((Toolbar) view).getNavigationContentDescription();
            if (navigation != null && ((Toolbar) view).getNavigationIcon() != null) s.append(indent).append("(").append(navigation).append(")\n");
            return;
        }
        // A list child prints as "row" plus its adapter position; a node header outside a list
        // prints as "node". Neither is descended into further, so their children appear only
        // within that one line.
        if (view.getParent() instanceof AdapterView || "node_header".equals(idName(view))) {
            AdapterView<?> list = view.getParent() instanceof AdapterView ? (AdapterView<?>) view.getParent() : null;
            s.append(indent).append(list != null ? "row " + list.getPositionForView(view) : "node").append(":");
            rowTexts(view, s);
            s.append('\n');
            if (list != null) return;
        } else if (view instanceof TextView && (idName(view) != null || ((TextView) view).getText().length() > 0)) {
            describe((TextView) view, s.append(indent));
        } else if (view instanceof ImageView && idName(view) != null) {
            s.append(indent).append("[").append(idName(view)).append("] image ").append(drawable(((ImageView) view).getDrawable())).append('\n');
        } else if (view instanceof WebView) {
            // The HTML shown is whatever was last passed to loadDataWithBaseURL, as recorded by
            // the shadow.
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            s.append(indent).append("[").append(idName(view)).append("] html: ").append(data == null ? "" : data.data).append('\n');
        }
        if (view instanceof ViewGroup && !"node_header".equals(idName(view))) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), s, indent);
        }
    }

    /**
     * Joins a row's non-empty texts, each followed by "|", and its drawable names in angle
     * brackets, depth-first. For example: " <fl_mlbx> <plus> Inbox | <arrow>".
     */
    private void rowTexts(View view, StringBuilder s) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            s.append(" ").append(((TextView) view).getText()).append(" |");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            s.append(" <").append(drawable(((ImageView) view).getDrawable())).append(">");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rowTexts(((ViewGroup) view).getChildAt(i), s);
        }
    }

    private void describe(TextView view, StringBuilder s) {
        String id = idName(view);
        CharSequence text = view.getText();
        if (id != null) s.append("[").append(id).append("] ");
        // A password field is recognised by its transformation method's class name and masked with
        // one star per character.
        boolean password = view instanceof EditText && view.getTransformationMethod() != null
                && view.getTransformationMethod().getClass().getSimpleName().contains("Password");
        s.append(view.getClass().getSimpleName()).append(" \"").append(password ? text.toString().replaceAll(".", "*") : text).append("\"");
        // Check boxes show [x] or [ ] after their label.
        if (view instanceof CheckBox) s.append(((CheckBox) view).isChecked() ? " [x]" : " [ ]");
        // The hint appears in brackets only while the field is empty.
        if (view instanceof EditText && text.length() == 0 && view.getHint() != null) s.append(" (").append(view.getHint()).append(")");
        if (view instanceof EditText && !view.isEnabled()) s.append(" read-only");
        // A pending error set on the view is shown after the text.
        if (view.getError() != null) s.append(" error: ").append(view.getError());
        s.append('\n');
    }

    private View root() {
        Dialog dialog = dialog();
        // The showing dialog's window, or the top activity's; when no dialog shows, callers need
        // an activity on the stack.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The shown view with that id name, text, hint or description (in the row when one is given). */
    private View find(String name, View within) {
        // Collects shown views from the row when one is given, otherwise from the dialog and then
        // the activity below it, so dialog views come first. An exact id-name match beats any
        // case-insensitive match on text, hint or content description.
        List<View> views = new ArrayList<>();
        collect(within != null ? within : root(), views);
        if (within == null && dialog() != null) collect(top().getWindow().getDecorView(), views);
        for (View v : views) if (name.equals(idName(v))) return v;
        for (View v : views) {
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
            for (CharSequence c : new CharSequence[]{text, hint, v.getContentDescription()}) {
                if (c != null && name.equalsIgnoreCase(c.toString())) return v;
            }
        }
        return null;
    }

    private static void collect(View view, List<View> views) {
        // Depth-first pre-order; a hidden view leaves out its whole subtree.
        if (!view.isShown()) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static <T extends View> T first(View view, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(view, views);
        // The first match in that order, or null when none matches.
        for (View v : views) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    private static String idName(View view) {
        try {
            int id = view.getId();
            // Ids with a zero top byte, such as those from View.generateViewId, get no name. A
            // failed lookup, for example an id with no resource entry, also gives null.
            return id == View.NO_ID || (id >>> 24) == 0 ? null : view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String drawable(Drawable drawable) {
        // Name of the resource a drawable was inflated from; "none" for no drawable, and "drawn"
        // for one not created from a resource (id 0).
        int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        return id == 0 ? (drawable == null ? "none" : "drawn") : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }
}
