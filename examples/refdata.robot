*** Settings ***
Documentation     Sets the source, currency and timeout, then adds an instrument and finds it.
Library           Refdata    EXAMPLE    USD

*** Test Cases ***
Add And Find An Instrument
    Refdata Set Source    EXAMPLE
    Refdata Set Currency    EUR
    Refdata Set Timeout    60s
    Refdata Set Keyword Timeout    5s
    ${id}=    Refdata Add Instrument    BOND    Id    EX1    Desc    Example bond
    Should Be Equal    ${id}    EX1
    ${ids}=    Refdata Get Instrument Id    example
    Should Contain    ${ids}    EX1
