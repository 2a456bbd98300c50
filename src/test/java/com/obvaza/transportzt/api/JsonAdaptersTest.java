/*
 * Exercises both JSON adapters on objects built in code, covering ordering, flattening and the
 * empty result when the top-level data is null.
 */
package com.obvaza.transportzt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvaza.transportzt.api.retrofit.converter.adapter.ArrivalsJsonAdapter;
import com.obvaza.transportzt.api.retrofit.converter.adapter.TransportLocationJsonAdapter;
import com.obvaza.transportzt.api.retrofit.converter.json_objects.ArrivalsJson;
import com.obvaza.transportzt.api.retrofit.converter.json_objects.TransportLocationJson;
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo;
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.TransportLocationPojo;

import java.util.Arrays;

import org.junit.Test;

public class JsonAdaptersTest {

    /**
     * Builds an arrival with the middle constructor argument fixed at 0, since the expected pojos
     * carry only route and time.
     */
    private static ArrivalsJson.A arrival(int time, int route) {
        return new ArrivalsJson.A(time, 0, route);
    }

    @Test
    public void arrivalsJoinTheThreeArraysSortedByTime() {
        ArrivalsJson json = new ArrivalsJson(1L, new ArrivalsJson.Data(
                new ArrivalsJson.A[]{arrival(9, 1)}, null, new ArrivalsJson.A[]{arrival(2, 3), arrival(5, 2)}));

        // Worked order: times 9, 2 and 5 from the first and third arrays come out as 2, 5, 9, each
        // pojo written as route then time; the null middle array adds nothing.
        assertEquals(Arrays.asList(new ArrivalPojo(3, 2), new ArrivalPojo(2, 5), new ArrivalPojo(1, 9)),
                new ArrivalsJsonAdapter().fromJson(json));
        assertTrue(new ArrivalsJsonAdapter().fromJson(new ArrivalsJson(null, null)).isEmpty());
    }

    @Test
    public void locationsGiveOneItemPerVehicleWithBlanksForMissingValues() {
        TransportLocationJson json = new TransportLocationJson("h", new TransportLocationJson.Data[]{
                new TransportLocationJson.Data(new TransportLocationJson.Dvs[]{
                        new TransportLocationJson.Dvs("7", new TransportLocationJson.Loc("28.5", "50.25"), null),
                        new TransportLocationJson.Dvs(null, null, null)}, "11"),
                new TransportLocationJson.Data(null, null)});

        // Loc("28.5", "50.25") comes out reversed as 50.25 then 28.5, and the Data's "11" is
        // copied onto each of its vehicles. A vehicle with all nulls gets an empty id and 0.0,
        // 0.0, and the Data with null fields adds no item.
        assertEquals(Arrays.asList(new TransportLocationPojo("11", "7", 50.25, 28.5),
                        new TransportLocationPojo("11", "", 0.0, 0.0)),
                new TransportLocationJsonAdapter().fromJson(json));
        assertTrue(new TransportLocationJsonAdapter().fromJson(new TransportLocationJson("h", null)).isEmpty());
    }
}
