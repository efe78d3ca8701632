/*
 * Delegates straight to the repository's fetch, ignoring the Unit input and returning its wrapped
 * response as is.
 */
package deals.tracking

import app.graphql.Response
import g75.i_2
import repository.DealsTrackingRepository
import usecase.UseCase

class FetchDealsTrackingUseCase(private val repository: DealsTrackingRepository) :
    UseCase<Unit, DataResult> {
    override fun invoke(input: Unit): i_2<Response<DataResult>> = repository.fetch()
}
