/*
 * Builds the PropertiesInputState used for cruise results from two inputs. The search params are
 * converted into the primary cruise criteria, and the given shopping criteria, which may be null,
 * go in as the optional shopping criteria.
 */
package com.ixrezo.shopping.lob

import bq.ProductCriteria
import bq.ProductShoppingCriteriaInput
import bq.ShoppingSearchCriteriaInput
import com.ixrezo.shopping.params.CruiseUniversalSearchParams
import com.ixrezo.shopping.params.toPrimaryCruiseCriteriaInput
import si0.PropertiesInputState
import xa.Input

/**
 * ShoppingCruiseHelper calls this both for its store-backed getter and for each signal payload, so
 * both paths assemble input the same way.
 */
internal fun getCruiseInputState(
    searchParams: CruiseUniversalSearchParams,
    shoppingSearchCriteriaInput: ShoppingSearchCriteriaInput?
) = PropertiesInputState(
    productShoppingCriteriaInput = ProductShoppingCriteriaInput(
        productCriteria = ProductCriteria(
            primaryCriteria = Input.optional(searchParams.toPrimaryCruiseCriteriaInput())
        ),
        shoppingSearchCriteria = Input.optional(
            shoppingSearchCriteriaInput
        )
    )
)
