package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole query of a hotel search by running each part's command in turn on what the
 * previous ones wrote: destination and dates first, then rooms, filters, map bounds and the
 * unavailable-hotel flag.
 */
public class HotelSearchUrlBuilderCommand implements UrlBuilderCommand<HotelSearchRequestParams> {

    private List<UrlBuilderCommand<HotelSearchRequestParams>> commands = new ArrayList<UrlBuilderCommand<HotelSearchRequestParams>>();

    public HotelSearchUrlBuilderCommand() {
        commands.add(new HotelSearchBasicUrlBuilderCommand());
        commands.add(new HotelSearchRoomsUrlBuilderCommand());
        commands.add(new HotelSearchBasicFiltersUrlBuilderCommand());
        commands.add(new HotelSearchAdditionalFiltersUrlBuilderCommand());
        commands.add(new HotelSearchMapUrlBuilderCommand());
        commands.add(new HotelSearchUnavailableHotelUrlBuilderComman());
    }

    @Override
    public String execute(String uri, HotelSearchRequestParams model) {
        String intermediateUri = uri == null ? "" : uri;
        if (Validation.notEmpty(commands)) {
            for (UrlBuilderCommand<HotelSearchRequestParams> command : commands) {
                intermediateUri = command.execute(intermediateUri, model);
            }
        }
        return intermediateUri;
    }

}
