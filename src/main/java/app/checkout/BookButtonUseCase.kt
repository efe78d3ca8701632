/*
 * Holds a BookButtonRepository and declares no methods of its own.
 */
package app.checkout

import repository.BookButtonRepository

class BookButtonUseCase(private val bookButtonRepository: BookButtonRepository)
