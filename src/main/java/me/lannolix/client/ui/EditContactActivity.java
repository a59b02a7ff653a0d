package me.lannolix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.R;
import me.lannolix.client.cache.Cache;
import me.lannolix.client.framework.AsyncTaskExecutor;
import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.networking.http.LannoLixAddressAutocompleteClient;
import me.lannolix.client.task.UpdateContactDetailsTask;
import me.lannolix.client.utils.AppUtil;

/**
 * Edits the server's entry of a contact (EXTRA_CONTACT): its name, title and address, the address
 * with the server's suggestions (kept a day in the cache). Saving sends the update and hands the
 * edited contact back with RESULT_OK.
 */
public class EditContactActivity extends BaseActivity {

    static final String EXTRA_CONTACT = "CONTACT";
    private static final Type PREDICTIONS = new TypeToken<ArrayList<String>>() { }.getType();

    @Inject
    Cache cache;

    private Contact contact;
    private EditText name;
    private EditText title;
    private AutoCompleteTextView address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LannoLixBaseApp.getGraph().inject(this);
        setContentView(R.layout.activity_edit_contact);
        contact = (Contact) getIntent().getSerializableExtra(EXTRA_CONTACT);
        name = (EditText) findViewById(R.id.edit_name);
        title = (EditText) findViewById(R.id.edit_title);
        address = (AutoCompleteTextView) findViewById(R.id.edit_address);
        name.setText(contact.getName());
        title.setText(contact.getTitle());
        address.setText(contact.getAddress());
        address.setAdapter(new AddressAdapter());
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(v);
            }
        });
    }

    private void save(final View saveButton) {
        contact.setName(name.getText().toString().trim());
        contact.setTitle(title.getText().toString().trim());
        contact.setAddress(address.getText().toString().trim());
        saveButton.setEnabled(false);
        AsyncTaskExecutor.executeConcurrently(new UpdateContactDetailsTask(contact, new AsyncTaskListener<String>() {
            @Override
            public void onCanceled() {
            }

            @Override
            public void onError(Throwable throwable) {
                saveButton.setEnabled(true);
                Toast.makeText(EditContactActivity.this, R.string.contact_edit_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTACT, contact));
                finish();
            }
        }), true);
    }

    /** The server's addresses for what is typed, from the cache when it has them. */
    @SuppressWarnings("unchecked")
    private List<String> addresses(String input) {
        String key = "address_autocomplete_" + input;
        ArrayList<String> predictions = cache.get(key, ArrayList.class, PREDICTIONS);
        if (predictions == null) {
            predictions = LannoLixAddressAutocompleteClient.autocomplete(input,
                    AppUtil.getInstance().getSubscription().getId(), contact.getPhone());
            if (predictions != null) {
                cache.put(key, predictions, Cache.Duration.LONG);
            }
        }
        return predictions;
    }

    private class AddressAdapter extends ArrayAdapter<String> {

        private List<String> predictions = new ArrayList<>();

        AddressAdapter() {
            super(EditContactActivity.this, android.R.layout.simple_dropdown_item_1line);
        }

        @Override
        public int getCount() {
            return predictions.size();
        }

        @Override
        public String getItem(int position) {
            return predictions.get(position);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence input) {
                    FilterResults results = new FilterResults();
                    List<String> found = input == null ? null : addresses(input.toString());
                    if (found != null) {
                        results.values = found;
                        results.count = found.size();
                    }
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence input, FilterResults results) {
                    predictions = results.values != null ? (List<String>) results.values : new ArrayList<String>();
                    notifyDataSetChanged();
                }
            };
        }
    }
}
