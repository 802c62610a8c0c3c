/*
 * Resumes a suspended coroutine with the outcome of a location lookup. A non-null Location becomes
 * a success holding latitude and longitude as two-decimal strings, and null becomes an Unknown
 * error.
 */
package app.location;

import android.location.Location;

import com.nordetor.ser.managerlocation.LocationEntity;
import com.nordetor.serdata.entities.ErrorEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import result.Result;

public final class LocationResultHandler implements Function1 {
    public final CancellableContinuation continuation;

    public LocationResultHandler(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        Location location = (Location) value;
        CancellableContinuation cont = continuation;
        if (location != null) {
            // Latitude and longitude are rounded up to two decimal places
            RoundingMode mode;
            // UP rounds away from zero, so 40.4123 gives "40.42" and -3.7031 gives "-3.71".
            // Passing the double through its String form makes BigDecimal start from the printed
            // digits rather than the exact binary value. The mode is assigned here and reused for
            // longitude.
            cont.resumeWith(new Result.SuccessState<>(new LocationEntity(String.valueOf(new BigDecimal(String.valueOf(location.getLatitude()))
                    .setScale(2, mode = RoundingMode.UP).doubleValue()),
                    String.valueOf(new BigDecimal(String.valueOf(location.getLongitude())).setScale(2, mode)
                    .doubleValue()))));
        } else {
            cont.resumeWith(new Result.ErrorState<>(ErrorEntity.Unknown.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
