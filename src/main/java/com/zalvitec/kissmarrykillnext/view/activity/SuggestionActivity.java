/*
 * Shows the list of user suggestions and lets the user send a new one. onCreate wires the
 * adapter's approve, delete and vote callbacks straight to executors and loads the list through
 * refreshSuggestionList. Sending trims the text, saves the new Suggestion locally, sends it, and
 * refreshes the list at once rather than waiting for the send result. A vote goes to three places
 * in turn: the server, the device vote record and the local suggestion store.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.ApproveUserSuggestion;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.DeleteUserSuggestion;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.GetUserSuggestionList;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.SaveSuggestionLocal;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.SaveVoteToDevice;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.SendUserSuggestion;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.VoteUserSuggestion;
import com.zalvitec.kissmarrykillnext.model.Suggestion;
import com.zalvitec.kissmarrykillnext.tool.Toaster;
import com.zalvitec.kissmarrykillnext.view.adapter.SuggestionAdapter;
import com.google.firebase.auth.FirebaseAuth;

public class SuggestionActivity extends AppCompatActivity {

    public SuggestionAdapter suggestionAdapter;
    public EditText suggestionET;

    /**
     * Override methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        RecyclerView suggestionsContainer = findViewById(R.id.suggestionsContainer);
        suggestionsContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        suggestionAdapter = new SuggestionAdapter(this);
        suggestionsContainer.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnApproveClick(ApproveUserSuggestion::execute);
        suggestionAdapter.setOnDeleteClick(DeleteUserSuggestion::execute);
        // No list refresh follows a vote. The adapter's current list is left as it is.
        suggestionAdapter.setOnVoteClick(s -> {
            VoteUserSuggestion.execute(s);
            SaveVoteToDevice.execute(this, s);
            SaveSuggestionLocal.execute(this, s);
        });

        Button sendBtn = findViewById(R.id.sendSuggestionBtn);
        suggestionET = findViewById(R.id.suggestionET);

        sendBtn.setOnClickListener(view -> {
            sendSuggestion(suggestionET.getText().toString());
        });

        refreshSuggestionList();
    }

    private void refreshSuggestionList(){
        // The list arrives in a callback and replaces the adapter's whole list each time.
        GetUserSuggestionList.execute(this, s -> suggestionAdapter.setList(s));
    }

    /**
     * Private methods
     */

    private void sendSuggestion(String s) {
        String suggestion = s.trim();
        // Text that is empty or only whitespace is ignored. For example, "  hi " is trimmed and
        // sent as "hi".
        if(suggestion.isEmpty()) return;

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        String userID = mAuth.getUid();
        // With no signed-in Firebase user, getUid returns null and "undefined" is stored as the
        // author ID.
        if(userID == null) userID = "undefined";

        Suggestion newUserSuggestion = new Suggestion(userID, suggestion);
        SaveSuggestionLocal.execute(this, newUserSuggestion);
        SendUserSuggestion.execute(newUserSuggestion, aVoid -> onSuccessSend(), e -> onFailureSend());
        // The refresh runs right after the send is started, not in its success callback.
        refreshSuggestionList();
    }

    private void onSuccessSend() {
        // The input is cleared only on success, so a failed send leaves the typed text in place.
        suggestionET.getText().clear();
        Toaster.SuggestionSent(this);
    }

    private void onFailureSend() {
    }

}
