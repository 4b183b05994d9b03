/*
 * Inflates the chat layout and returns typed references to its message input, send button, message
 * list and toolbar. The static inflate method is the only way to build an instance. It inflates
 * the layout without attaching it, then looks up each required child in a fixed order. It either
 * returns a binding over all of them or throws, naming the first absent ID. getRoot hands back the
 * inflated ConstraintLayout so the caller can place it in its own hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;
import ru.aldera.hivetaxidriverapp.ribs.chat.recycler.ChatRecyclerView;

public final class ChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etViewChatMessage;

    @NonNull
    public final FloatingActionButton fabViewChatSend;

    @NonNull
    public final ChatRecyclerView rvViewChat;

    @NonNull
    public final Toolbar tbViewChat;

    /**
     * Private, so every instance comes from inflate after each child has been found non-null.
     */
    private ChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etViewChatMessage, @NonNull FloatingActionButton fabViewChatSend, @NonNull ChatRecyclerView rvViewChat, @NonNull Toolbar tbViewChat) {
        this.rootView = rootView;
        this.etViewChatMessage = etViewChatMessage;
        this.fabViewChatSend = fabViewChatSend;
        this.rvViewChat = rvViewChat;
        this.tbViewChat = tbViewChat;
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false leaves the view detached. A non-null parent only supplies layout
        // parameters, and attaching the returned root is left to the caller.
        View rootView = inflater.inflate(R.layout.view_chat, parent, false);
        // id is reassigned before each lookup, so on a break it still holds the ID that failed.
        // For example, a missing send button leaves id at fab_view_chat_send.
        int id = R.id.et_view_chat_message;
        missingView: {
            AppCompatEditText etViewChatMessage = ViewBindings.findChildViewById(rootView, R.id.et_view_chat_message);
            if (etViewChatMessage == null) {
                break missingView;
            }
            id = R.id.fab_view_chat_send;
            FloatingActionButton fabViewChatSend = ViewBindings.findChildViewById(rootView, R.id.fab_view_chat_send);
            if (fabViewChatSend == null) {
                break missingView;
            }
            id = R.id.ll_view_chat_send_message;
            // This row must exist for inflation to succeed, but no field keeps it.
            LinearLayoutCompat llViewChatSendMessage = ViewBindings.findChildViewById(rootView, R.id.ll_view_chat_send_message);
            if (llViewChatSendMessage == null) {
                break missingView;
            }
            id = R.id.rv_view_chat;
            ChatRecyclerView rvViewChat = ViewBindings.findChildViewById(rootView, R.id.rv_view_chat);
            if (rvViewChat == null) {
                break missingView;
            }
            id = R.id.tb_view_chat;
            Toolbar tbViewChat = ViewBindings.findChildViewById(rootView, R.id.tb_view_chat);
            if (tbViewChat == null) {
                break missingView;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here.
            return new ChatBinding((ConstraintLayout)rootView, etViewChatMessage, fabViewChatSend, rvViewChat, tbViewChat);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, which is what the
        // exception message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
