/*
 * Static helper that runs the destination-picking screen. While the user types, it chooses a data
 * source: remote autosuggest once the input is long enough, otherwise the stored previous
 * destinations. A remote result that is already complete can also be narrowed locally without a
 * new request. All shared state lives in DestinationModel: the list data provider behind the
 * adapter, the current and cached autosuggest results, and the last async task. Results come back
 * through the observer and must be stored with setupRemoteAutosuggestResultAsDataSource before the
 * typed text can be matched to a suggestion. The chosen or typed destination is then written into
 * the search params, or into the hotel-name filter when the model is for filters, and
 * closeDestinationView hands those params back to the calling activity.
 */
package com.norbevia.android.modules.search.destination.presenter.util;

import static com.norbevia.android.modules.search.destination.presenter.util.DestinationResultCode.DESTINATION_CHANGED_RESULT_CODE;
import static com.norbevia.android.common.model.search.AutoSuggestUsages.AUTOSUGGEST_AIRPORT;
import static com.norbevia.android.common.model.search.AutoSuggestUsages.AUTOSUGGEST_CITY;
import static com.norbevia.android.common.model.search.AutoSuggestUsages.AUTOSUGGEST_HOTEL;
import static com.norbevia.android.common.model.search.AutoSuggestUsages.AUTOSUGGEST_LANDMARK;
import static com.norbevia.android.common.model.search.AutoSuggestUsages.NO_AUTOSUGGEST;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.destination.model.AutosuggestDestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationModel;
import com.norbevia.android.modules.search.destination.model.SimpleDestinationListItem;
import com.norbevia.android.modules.search.destination.presenter.asynctask.AutosuggestAsyncTask;
import com.norbevia.android.modules.search.destination.presenter.transformer.AutosuggestDestinatinationListItemTransformer;
import com.norbevia.android.modules.search.destination.view.DestinationView;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.storage.db.search.dao.PreviousDestinationsDao;
import com.norbevia.common.model.autosuggest.AutoSuggestType;
import com.norbevia.common.model.autosuggest.AutosuggestItem;
import com.norbevia.common.model.autosuggest.AutosuggestResult;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class DestinationViewHelper {

    /**
     * Count passed to the DAO when looking up the current user's previous destinations.
     */
    private static final int DEFAULT_NUMBER_OF_PREVIOUS_DESTINATIONS = 3;

    /**
     * Format template that wraps a quoted fragment in ".*", so String.matches, which needs the
     * whole string to match, works as a "contains" test.
     */
    private static final String LOCAL_DESTINATION_FRAGMENT_MATCHER_STUB = ".*%s.*";

    /**
     * Alternation of single characters, each removed wherever it appears before text is sent to or
     * compared with autosuggest.
     */
    private static final String INVALID_AUTOSUGGEST_REQUEST_CHARACTERS_REGEXP = "" +
            "\uFFFD" + // replacement character
            "|\"|\\+|!|%|/|=|\\(|\\)|<|>|#|@|\\{|\\}|_|\\*|\\||\\[|\\]"; // specific symbol characters


    /**
     * Insertion-ordered map of regex to replacement, applied one after another by
     * postprocessDestinationText; the only rule deletes every character matched by the pattern
     * above.
     */
    private static final Map<String, String> REMOTE_AUTOSUGGEST_DESTINATION_TEXT_REPLACEMENT_RULES = new LinkedHashMap<String, String>();

    static {
        REMOTE_AUTOSUGGEST_DESTINATION_TEXT_REPLACEMENT_RULES.put(INVALID_AUTOSUGGEST_REQUEST_CHARACTERS_REGEXP, "");
    }

    private DestinationViewHelper() {
    }

    /**
     * The length check uses the raw, untrimmed input. Short input in filter mode leaves the list
     * as it is, because stored destinations only apply to destination search.
     */
    public static void initDestinationListDataSource(AsyncTaskObserver<AutosuggestResult> asyncTaskObserver, DestinationModel model, DestinationView view) {
        String input = view.getInput().getText().toString();
        if (input.length() >= ConfigurationProvider.getIntConfigValue(ConfigurationKey.AUTOSUGGEST_MINIMUM_LENGTH)) {
            executeRemoteAutosuggest(asyncTaskObserver, model, input);
        } else {
            if (!model.isForFilters()) {
                setupStoredDestinationAsDataSource(model, view);
            }
        }
    }

    /**
     * Clearing the autosuggest result stops later exact-name matching and local filtering from
     * using suggestions that are no longer shown.
     */
    public static void setupStoredDestinationAsDataSource(DestinationModel model, DestinationView view) {
        updateDestinationListView(model, view, DestinationListBuilder.build(model.getStoredDestinations()));
        model.setAutosuggestResult(null);
    }

    /**
     * The keyboard is hidden before finishing, and setResult must come before finish so the caller
     * receives result code 1 with the search params under the "searchParam" extra.
     */
    public static void closeDestinationView(Activity destinationActivity, DestinationView view, DestinationModel model) {
        InputMethodManager imm = (InputMethodManager) destinationActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getInput().getWindowToken(), 0);
        Intent intent = new Intent();
        intent.putExtra("searchParam", model.getSearchParams());
        destinationActivity.setResult(DESTINATION_CHANGED_RESULT_CODE.getCode(), intent);
        destinationActivity.finish();
    }

    /**
     * If the typed text, after postprocessing, equals a current suggestion's name ignoring case,
     * that suggestion is applied as if it had been tapped. Otherwise the raw text is stored as
     * free text. In destination mode the IDs, landmark filter and distance are cleared so values
     * from an earlier pick do not carry over.
     */
    public static void setupDestinationDataFromEditText(DestinationModel model, DestinationView view) {
        String destinationName = view.getInput().getText().toString();
        AutosuggestDestinationListItem targetItem = findAutosuggestItemByDestinationName(model, postprocessDestinationText(destinationName));
        if (targetItem != null) {
            setupDestinationDataFromDestinationListItem(model, targetItem);
        } else if (!model.isForFilters()) {
            DestinationParams destinationParams = model.getSearchParams().getDestinationData();
            destinationParams.setUseCurrentLocation(false);
            destinationParams.setDestination(destinationName);
            destinationParams.setDestinationId(null);
            destinationParams.setHotelId(null);
            destinationParams.setAutoSuggestUsage(NO_AUTOSUGGEST);
            setLandmarkFilter(model.getSearchParams(), null);
        } else {
            FilterParams filterParams = model.getSearchParams().getFilters();
            filterParams.setHotelName(destinationName);
            filterParams.setAutoSuggestUsage(com.norbevia.common.model.search.AutoSuggestUsages.NO_AUTOSUGGEST);
        }
    }

    /**
     * In filter mode any item becomes a hotel-name filter marked AUTOSUGGEST_HOTEL, whatever its
     * type. In destination mode only autosuggest items supply destination, hotel and landmark IDs.
     * Stored-destination items have no matching case in the switch and fall to NO_AUTOSUGGEST.
     */
    public static void setupDestinationDataFromDestinationListItem(DestinationModel model, SimpleDestinationListItem targetItem) {
        if (!model.isForFilters()) {
            DestinationParams destParams = model.getSearchParams().getDestinationData();
            destParams.setUseCurrentLocation(false);
            destParams.setDestination(targetItem.getName());
            if (targetItem instanceof AutosuggestDestinationListItem) {
                AutosuggestItem autosuggestItem = ((AutosuggestDestinationListItem) targetItem).getAutosuggestItem();
                destParams.setDestinationId(autosuggestItem.getDestinationId());
                destParams.setHotelId(autosuggestItem.getHotelId());
                setLandmarkFilter(model.getSearchParams(), autosuggestItem);
            } else {
                destParams.setDestinationId(null);
                destParams.setHotelId(null);
                setLandmarkFilter(model.getSearchParams(), null);
            }
            switch (targetItem.getType()) {
            case AIRPORT_AUTOSUGGEST:
                destParams.setAutoSuggestUsage(AUTOSUGGEST_AIRPORT);
                break;
            case CITY_AUTOSUGGEST:
                destParams.setAutoSuggestUsage(AUTOSUGGEST_CITY);
                break;
            case HOTEL_AUTOSUGGTEST:
                destParams.setAutoSuggestUsage(AUTOSUGGEST_HOTEL);
                break;
            case LANDMARK_AUTOSUGGEST:
                destParams.setAutoSuggestUsage(AUTOSUGGEST_LANDMARK);
                break;
            default:
                destParams.setAutoSuggestUsage(NO_AUTOSUGGEST);
                break;
            }
        } else {
            FilterParams filterParams = model.getSearchParams().getFilters();
            filterParams.setHotelName(targetItem.getName());
            filterParams.setAutoSuggestUsage(com.norbevia.common.model.search.AutoSuggestUsages.AUTOSUGGEST_HOTEL);
        }
    }

    /**
     * Stale results are dropped: if the user typed "Pari" and then "Paris", a late result whose
     * input string is "Pari" does not equal the current "Paris" and is ignored. Empty input also
     * shows nothing.
     */
    public static void setupRemoteAutosuggestResultAsDataSource(DestinationModel model, DestinationView view,
            AutosuggestResult autosuggestResult) {
        String destinationName = view.getInput().getText().toString();
        destinationName = postprocessDestinationText(destinationName);
        if (Validation.notEmpty(destinationName) && destinationName.equals(autosuggestResult.getInputString())) {
            updateDestinationListView(model, view, AutosuggestDestinatinationListItemTransformer.transform(autosuggestResult));
            model.setAutosuggestResult(autosuggestResult);
        }
    }

    /**
     * Synchronized on the class, so cancelling the previous task and starting the new one form one
     * step and two calls cannot leave two live requests.
     */
    public static synchronized void executeRemoteAutosuggest(AsyncTaskObserver<AutosuggestResult> observer, DestinationModel model, String destinationName) {
        cancelLastAutosuggestAsyncTask(model);
        setupRemoteAutosuggest(observer, model, destinationName);
    }

    /**
     * Rebuilds the list from the stored remote result only, with no network call; callers are
     * expected to check verifyLocalAutosuggest first.
     */
    public static void executeLocalAutosuggest(DestinationModel model, DestinationView view, String destinationName) {
        List<DestinationListItem> destinationListItems = filterAutosuggestResult(model, destinationName);
        updateDestinationListView(model, view, destinationListItems);
    }

    /**
     * Local filtering is valid only when the last remote result had no remaining matches and the
     * new text extends the text it was fetched for. For example, a complete result for "Lon" can
     * serve "Lond", because every match for "Lond" is already in it.
     */
    public static boolean verifyLocalAutosuggest(DestinationModel model, String destinationName) {
        return model.getAutosuggestResult() != null &&
                model.getAutosuggestResult().getRemainingMatches() == 0 &&
                model.getLastDestinationText() != null &&
                postprocessDestinationText(destinationName).startsWith(model.getLastDestinationText());
    }

    /**
     * Previous destinations are looked up per user, keyed by the e-mail from the default user
     * context service.
     */
    public static List<String> lookupPreviosDestinations(Context context) {
        String username = UserContextService.getDefaultUserContextService().getUserEmail(context);

        return new PreviousDestinationsDao().getPreviousDestinations(username,
                DEFAULT_NUMBER_OF_PREVIOUS_DESTINATIONS, context);
    }

    /**
     * Each rule trims the text and then applies its regex replacement. For example, " Paris(FR) "
     * becomes "ParisFR".
     */
    private static String postprocessDestinationText(String destinationName) {
        for (Map.Entry<String, String> ruleEntry : REMOTE_AUTOSUGGEST_DESTINATION_TEXT_REPLACEMENT_RULES.entrySet()) {
            destinationName = destinationName.trim().replaceAll(ruleEntry.getKey(), ruleEntry.getValue());
        }
        return destinationName;
    }

    /**
     * Both sides are postprocessed and compared ignoring case, and the first match in transformer
     * order wins. Entries that are not autosuggest items, such as headers, are skipped.
     */
    private static AutosuggestDestinationListItem findAutosuggestItemByDestinationName(DestinationModel model, String destinationName) {
        AutosuggestDestinationListItem result = null;
        if (model.getAutosuggestResult() != null) {
            for (DestinationListItem item : AutosuggestDestinatinationListItemTransformer.transform(model.getAutosuggestResult())) {
                if (item instanceof AutosuggestDestinationListItem) {
                    String autosuggestItemName = ((AutosuggestDestinationListItem) item).getName();
                    autosuggestItemName = postprocessDestinationText(autosuggestItemName);
                    String postprocessedName = postprocessDestinationText(destinationName);
                    if (autosuggestItemName.equalsIgnoreCase(postprocessedName)) {
                        result = (AutosuggestDestinationListItem) item;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The model's list is changed in place rather than replaced, so the adapter, which must be a
     * BaseAdapter or the cast fails, has to be told to redraw.
     */
    private static void updateDestinationListView(DestinationModel model, DestinationView view, List<DestinationListItem> destinationListItems) {
        model.getListDataProvider().clear();
        model.getListDataProvider().addAll(destinationListItems);
        ((BaseAdapter) view.getListView().getAdapter()).notifyDataSetChanged();
    }

    /**
     * Every whitespace-separated fragment of the input must appear in the item name, in any order
     * and ignoring case. For example, "new york" keeps "York, New". Empty input splits into one
     * empty fragment, which matches every item.
     */
    private static List<DestinationListItem> filterAutosuggestResult(DestinationModel model, String destinationName) {
        List<DestinationListItem> result = new ArrayList<DestinationListItem>();
        if (model.getAutosuggestResult() != null) {
            for (DestinationListItem item : AutosuggestDestinatinationListItemTransformer.transform(model.getAutosuggestResult())) {
                if (item instanceof AutosuggestDestinationListItem) {
                    String autosuggestItemName = ((AutosuggestDestinationListItem) item).getName();
                    autosuggestItemName = postprocessDestinationText(autosuggestItemName);
                    String postprocessedName = postprocessDestinationText(destinationName);
                    Boolean matches = true;
                    // every whitespace-separated fragment of the input must occur in the item name
                    for (String nameFragment : postprocessedName.split("\\s+")) {
                        // Pattern.quote makes characters in the fragment match literally instead
                        // of as regex syntax.
                        matches = matches & autosuggestItemName.toLowerCase().matches(String.format(LOCAL_DESTINATION_FRAGMENT_MATCHER_STUB, Pattern.quote(nameFragment.toLowerCase())));
                    }
                    if (matches) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /**
     * A cache hit calls the observer at once, on the calling thread, with no task created. The
     * cache is keyed by the text as passed in, while the request sends the postprocessed text. The
     * observer must also be a Context, since it is cast to one for the task. Filter mode limits
     * the search to hotels within the model's destination.
     */
    private static void setupRemoteAutosuggest(final AsyncTaskObserver<AutosuggestResult> observer, final DestinationModel model, final String autosuggestText) {
        if (model.getCachedAutosuggestResult().containsKey(autosuggestText)) {
            observer.asyncTaskFinished(model.getCachedAutosuggestResult().get(autosuggestText));
        } else {
            AutoSuggestType autoSuggestType = AutoSuggestType.ALL;
            Long destinationId = null;
            if (model.isForFilters()) {
                autoSuggestType = AutoSuggestType.HOTELS_ONLY;
                destinationId = model.getDestinationId();
            }
            model.setLastAutosuggestAsyncTask(new AutosuggestAsyncTask((Context) observer, observer, autoSuggestType, destinationId));
            model.getLastAutosuggestAsyncTask().execute(postprocessDestinationText(autosuggestText));
        }
    }

    /**
     * cancel(true) may interrupt a running request. The model keeps its reference to the task,
     * which the isCancelled check then skips on the next call.
     */
    private static void cancelLastAutosuggestAsyncTask(DestinationModel model) {
        if (model.getLastAutosuggestAsyncTask() != null && !model.getLastAutosuggestAsyncTask().isCancelled()) {
            model.getLastAutosuggestAsyncTask().cancel(true);
        }
    }

    /**
     * The distance filter is always cleared. A landmark filter, checked and titled with the
     * suggestion's label, is set only when the suggestion has a landmark ID; otherwise the
     * landmark filter is cleared too.
     */
    private static void setLandmarkFilter(SearchModel searchModel, AutosuggestItem autosuggestItem) {
        SimpleFilterItem simpleFilterItem = null;
        if (autosuggestItem != null && autosuggestItem.getLandmarkId() != null) {
            simpleFilterItem = new SimpleFilterItem();
            simpleFilterItem.setTitle(autosuggestItem.getLabel());
            simpleFilterItem.setId(autosuggestItem.getLandmarkId());
            simpleFilterItem.setChecked(true);
        }
        searchModel.getFilters().setLandmark(simpleFilterItem);
        searchModel.getFilters().setDistance(null);
    }

}
