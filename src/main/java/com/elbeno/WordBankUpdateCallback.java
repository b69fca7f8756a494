/*
 * Runs on the word bank worker thread. For message 1 it inserts the added words from
 * fragment.wordBank into the word store, deletes the removed ones, and then saves the new update
 * marker so the next request starts from there. The marker is saved last, so a write that throws
 * leaves it unchanged. Returning false lets the Handler's own handleMessage run too.
 */
package com.elbeno;

import android.os.Message;

import com.jaltarel.Word;

import java.util.Iterator;

class WordBankUpdateCallback
    implements android.os.Handler.Callback {

    final SearchActivity2 fragment;

    WordBankUpdateCallback(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 1:
            if (fragment.wordBank.getResult().getAdd() != null && fragment.wordBank.getResult().getAdd().size() > 0) {
                for (Iterator iterator = fragment.wordBank.getResult().getAdd().iterator(); iterator.hasNext(); Word.insert(fragment.getActivity(), (Word)iterator.next()));
            }
            if (fragment.wordBank.getResult().getRemove().length > 0) {
                for (int i = 0; i < fragment.wordBank.getResult().getRemove().length; i++) {
                    Word.delete(fragment.getActivity(), fragment.wordBank.getResult().getRemove()[i]);
                }

            }
            fragment.preferences.setWordBankUpdate(fragment.wordBank.getResult().getUpdate());
            break;
        }
        return false;
    }
}
