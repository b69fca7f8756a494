package com.elbeno;

import android.os.Message;

import com.jaltarel.Word;

import java.util.Iterator;

class WordBankUpdateCallback
    implements android.os.Handler.Callback {

    final SearchFragment searchActivity;

    WordBankUpdateCallback(SearchFragment searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Runs on the word_bank thread. Only message 1 applies changes; message 2 from the error
        // listener falls to default and does nothing.
        switch (message.what) {
        default:
            break;

        case 1:
            if (searchActivity.wordBank.getResult().getAdd() != null && searchActivity.wordBank.getResult().getAdd().size() > 0) {
                for (Iterator iterator = searchActivity.wordBank.getResult().getAdd().iterator(); iterator.hasNext(); Word.insert(searchActivity.getActivity(), (Word)iterator.next()));
            }
            if (searchActivity.wordBank.getResult().getRemove().length > 0) {
                for (int i = 0; i < searchActivity.wordBank.getResult().getRemove().length; i++) {
                    Word.delete(searchActivity.getActivity(), searchActivity.wordBank.getResult().getRemove()[i]);
                }

            }
            // The update value is saved last, after all adds and removes. If either throws, the
            // old value stays and the next request sends it again.
            searchActivity.preferences.setWordBankUpdate(searchActivity.wordBank.getResult().getUpdate());
            break;
        }
        return false;
    }
}
